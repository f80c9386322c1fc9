/*
 * Hosts the horizontal marquee RecyclerView with its indicator container and a hidden ad
 * container. bindAdapter links a MarqueeAdapter to the indicators, registers this holder as the
 * adapter's page listener, jumps to the saved position and adds the scroll listener. While a page
 * scrolls, onPageScrolled sets image and metadata alpha on the centre item and its two neighbours
 * through MarqueeItemViewHolder.setImageAndMetadataAlpha. onPageSelected smooth-scrolls, scrollTo
 * jumps, and onAttached removes the listener and the adapter.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bbv.player.R;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.ui.holder.BaseViewHolder;
import com.lanvonex.core.views.recyclerview.CenterLayoutManager;
import com.lanvonex.mobile.adapter.MarqueeAdapter;
import com.lanvonex.mobile.adapter.MarqueeScrollListener;
import com.lanvonex.mobile.support.MarqueeHeightCalculator;
import com.lanvonex.mobile.support.SnapToItemHelper;

import javax.inject.Inject;

public class MarqueeViewHolder extends BaseViewHolder implements MarqueeAdapter.MarqueeListener {

    private static final String TAG = "MarqueeViewHolder";

    @BindView(R.id.highlights_marquee)
    RecyclerView marqueeRecyclerView;

    @BindView(R.id.highlights_marquee_indicator_container)
    LinearLayout indicators;

    @BindView(R.id.highlights_marquee_ad)
    FrameLayout adContainer;

    @Inject
    Context context;

    @Inject
    MarqueeHeightCalculator indicatorHelper;

    /**
     * Supplies the first position to restore; bindAdapter and onTeasersUpdated read it on each
     * call.
     */
    public interface SavedPositionProvider {
         int getSavedFirstPosition();
    }

    private final MarqueeScrollListener scrollListener;
    /**
     * Horizontal and not reversed; scrolling, position restore and getFirstVisiblePosition all go
     * through this one manager.
     */
    private final LinearLayoutManager layoutManager = new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

    private SavedPositionProvider positionProvider;

    MarqueeViewHolder(ViewGroup parent, MobileComponent component) {
        super(R.layout.view_teaser_marquee, parent, component);
        marqueeRecyclerView.setLayoutManager(layoutManager);
        // Created once here, but added only in bindAdapter and removed in onAttached.
        scrollListener = new MarqueeScrollListener(this);
        SnapToItemHelper snapHelper = new SnapToItemHelper();
        // The snap helper makes a fling end on a single item, not between two.
        snapHelper.attachToRecyclerView(marqueeRecyclerView);
    }

    @Override
    protected void bindModel(MobileComponent component) {
        component.inject(this);
    }

    /**
     * The indicator container and page listener are set before the adapter is swapped in.
     * swapAdapter with true removes and recycles the views of the earlier adapter.
     */
    public void bindAdapter(MarqueeAdapter marqueeAdapter, SavedPositionProvider positionProvider) {
        marqueeAdapter.setIndicatorContainer(indicators);
        marqueeAdapter.setPageListener(this);
        marqueeRecyclerView.swapAdapter(marqueeAdapter, true);
        this.positionProvider = positionProvider;
        // Passes the saved position minus 2, so a saved position of 5 gives 3.
        marqueeAdapter.updateIndicators(positionProvider.getSavedFirstPosition() - 2);
        // Runs after positionProvider is assigned, so the jump to the saved position happens here.
        onTeasersUpdated();
        adContainer.setVisibility(View.GONE);
        marqueeRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Undoes bindAdapter by removing the scroll listener and the adapter; getMarqueeAdapter
     * returns null after this.
     */
    @Override
    public void onAttached() {
        super.onAttached();
        marqueeRecyclerView.removeOnScrollListener(scrollListener);
        marqueeRecyclerView.setAdapter(null);
    }

    /**
     * Returns RecyclerView.NO_POSITION (-1) when no item is fully visible.
     */
    public int getFirstVisiblePosition() {
        return layoutManager.findFirstCompletelyVisibleItemPosition();
    }

    @Override
    public void onTeasersUpdated() {
        if (positionProvider == null) {
            return;
        }
        int lastPosition = positionProvider.getSavedFirstPosition();
        scrollTo(lastPosition);
    }

    /**
     * Updates the item before and after the current offset position as well as the centre item,
     * and only the centre item counts as centre.
     */
    @Override
    public void onPageScrolled(int offsetPosition, int positionOffsetPixels) {
        updateItemAlpha(offsetPosition - 1, positionOffsetPixels, false);
        updateItemAlpha(offsetPosition, positionOffsetPixels, true);
        updateItemAlpha(offsetPosition + 1, positionOffsetPixels, false);
    }

    private void updateItemAlpha(int position, int positionOffsetPixels, boolean isCenter) {
        // indicatorHelper maps the position and pixel offset to the adapter position to change;
        // image alpha is computed with 0.3 as its first argument, and metadata alpha with 0.0.
        int adjustedPosition = indicatorHelper.targetPosition(position, positionOffsetPixels);
        float imageAlpha = indicatorHelper.progressFor(0.3f, positionOffsetPixels, isCenter);
        float metadataAlpha = indicatorHelper.progressFor(0.0f, positionOffsetPixels, isCenter);
        applyItemAlpha(adjustedPosition, imageAlpha, metadataAlpha);
    }

    private void applyItemAlpha(int position, float imageAlpha, float metadataAlpha) {
        RecyclerView.ViewHolder item = marqueeRecyclerView.findViewHolderForAdapterPosition(position);
        // Positions with no holder laid out, such as -1 before the first item, are skipped.
        if (item == null) {
            return;
        }
        ((MarqueeItemViewHolder) item).setImageAndMetadataAlpha(imageAlpha, metadataAlpha);
    }

    @Override
    public void onPageSelected(int position) {
        scrollToPosition(position, true);
    }

    public void scrollTo(int position) {
        scrollToPosition(position, false);
    }

    /**
     * A jump without animation offsets the item from the left edge: a 1080 px screen and a 270 px
     * height give (1080 - 270) / 2 = 405. A height of zero or less jumps with no offset.
     */
    private void scrollToPosition(int position, boolean smooth) {
        if (smooth) {
            marqueeRecyclerView.smoothScrollToPosition(position);
        } else {
            int screenWidth = getScreenWidth();
            int teaserHeight = indicatorHelper.getMarqueeHeight();
            if (teaserHeight > 0) {
                int offset = (screenWidth - teaserHeight) / 2;
                layoutManager.scrollToPositionWithOffset(position, offset);
            } else {
                layoutManager.scrollToPosition(position);
            }
        }
    }

    public MarqueeAdapter getMarqueeAdapter() {
        return (MarqueeAdapter) marqueeRecyclerView.getAdapter();
    }

    public int getIndicatorCount() {
        return indicators.getChildCount();
    }

    public View getIndicatorAt(int position) {
        return indicators.getChildAt(position);
    }

    /**
     * Width in pixels of the default display, taken through the injected context.
     */
    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

}
