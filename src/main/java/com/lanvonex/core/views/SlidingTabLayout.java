package com.lanvonex.core.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bbv.player.R;

/**
 * To be used with ViewPager to provide a tab indicator component which give constant feedback as to
 * the user's scroll progress.
 * <p>
 * To use the component, simply add it to your view hierarchy. Then in your
 * {@link android.app.Activity} or {@link android.support.v4.app.Fragment} call
 * {@link #setViewPager} providing it the ViewPager this layout is being used for.
 * <p>
 * The colors can be customized in two ways. The first and simplest is to provide an array of colors
 * via {@link #setSelectedIndicatorColors(int...)} or it can be changed via @link {@link #setCustomTabColorizer(TabColorizer)}.
 * Set a different color for each tab is much more complicated, and can be achieved by implementing the
 * {@link TabColorizer} interface and passing that
 * to {@link #setCustomTabColorizer(TabColorizer)}.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Whether the tabs share the available width equally.
     */
    private boolean distributeEvenly = false;

    /**
     * Strip holding the tab views.
     */
    private final SlidingTabStrip tabStrip;
    private int tabLayoutId;
    private int tabTitleId;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager viewPager;
    /**
     * Keyed by tab position; read only while tabs are built in populateTabStrip.
     */
    private SparseArray<String> contentDescriptions = new SparseArray();
    private boolean highlighted;
    private int scrollOffset;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        // 24 dp in pixels, e.g. 48 px at density 2.0; this gap is left before the selected tab
        // when scrolling.
        scrollOffset = (int) (24 * getResources().getDisplayMetrics().density);

        tabStrip = new SlidingTabStrip(context);
        // The strip is the scroll view's only child, which HorizontalScrollView allows at most one
        // of.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    }

    /**
     * Set the custom {@link TabColorizer} to be used.
     * <p/>
     * If you only require simple custmisation then you can use
     * {@link #setSelectedIndicatorColors(int...)} to achieve
     * similar effects.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Sets the colors to be used for indicating the selected tab.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * Set the {@link ViewPager.OnPageChangeListener} listener. This can be used instead
     * of {@link ViewPager#setOnPageChangeListener(ViewPager.OnPageChangeListener)}
     * if you need to be notified of
     * page changes.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setWithUnderline(boolean hasLine) {
        tabStrip.setWithUnderline(hasLine);
    }

    /**
     * Set the resource ids for the custom tab view, and of the TextView within it for the title.
     */
    public void setTabResources(int layoutId, int titleId) {
        // A layoutId of 0 makes populateTabStrip use createDefaultTabView.
        tabLayoutId = layoutId;
        this.tabTitleId = titleId;
    }

    /**
     * Set the {@link ViewPager} for us to use.
     *
     * @param viewPager the ViewPager to attach to this layout
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are cleared even when viewPager is null, which leaves the strip empty.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // Replaces any listener already set on the pager; other listeners get forwarded calls
            // only via setOnPageChangeListener.
            viewPager.setOnPageChangeListener(new PageChangeListener());
            // The pager is passed as the parent for inflating default tab views.
            populateTabStrip(viewPager);
        }
    }

    /**
     * Create a default view to be used for tabs. This is called if a custom tab view is not set via
     * {@link #setTabResources(int, int)}.
     */
    protected TextView createDefaultTabView(Context context, ViewGroup group) {
        // Inflated without attaching; only the params set last, with the right margin, stay on the
        // view.
        TextView textView = (TextView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.view_details_tab, group, false);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        int paddingHor = getResources().getDimensionPixelSize(R.dimen.details_title_padding_hor);
        int paddingVert = getResources().getDimensionPixelSize(R.dimen.details_title_padding_vert);
        textView.setPadding(paddingHor, paddingVert, paddingHor, paddingVert);


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int rightMargin = getResources().getDimensionPixelSize(R.dimen.details_title_margin_right);
        // A right margin only, so the spacing falls after each tab.
        params.setMargins(0, 0, rightMargin, 0);
        textView.setLayoutParams(params);

        return textView;
    }

    private void populateTabStrip(ViewGroup group) {
        final PagerAdapter adapter = viewPager.getAdapter();
        final TabClickListener tabClickListener = new TabClickListener();

        // With no adapter no tabs are created and the strip stays empty.
        if (adapter == null) {
            return;
        }

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;

            if (tabLayoutId != 0) {
                // If there is a custom tab view layout id set, try and inflate it
                tabView = LayoutInflater.from(getContext()).inflate(tabLayoutId, tabStrip, false);
                // Null if the layout has no view with tabTitleId; the root is then used if it is a
                // TextView.
                tabTitleView = tabView.findViewById(tabTitleId);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext(), group);
            }

            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            if (distributeEvenly) {
                // The cast requires LinearLayout.LayoutParams; width 0 with weight 1 gives every
                // tab an equal share.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            // Requires a title view: a custom layout without the title id whose root is not a
            // TextView throws here.
            tabTitleView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            String desc = contentDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            tabStrip.addView(tabView);

            // Only the tab of the pager's current page starts activated.
            if (i == viewPager.getCurrentItem()) {
                tabView.setActivated(true);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            // Scrolls the strip to the current page once the view is attached.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;

        if (tabStrip != null) {
            tabStrip.setHighlighted(this.highlighted);
        }

        // Only sets the selected tab activated; turning highlighting off leaves activation states
        // unchanged.
        for(int i = 0; i < tabStrip.getChildCount(); ++i) {
            if (this.highlighted && i == tabStrip.getSelectedPosition()) {
                tabStrip.getChildAt(i).setActivated(true);
            }
        }

        tabStrip.invalidate();
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // Ignores indexes outside the built tabs, e.g. before the strip has been populated.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // positionOffset is in pixels here; callers convert fractions first.
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            // Subtract the scroll offset except for the very first position.
            if (tabIndex > 0 || positionOffset > 0) {
                // E.g. a tab at left 300 with scrollOffset 48 scrolls to 252, leaving part of the
                // previous tab visible.
                targetScrollX -= scrollOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    /**
     * A PageChangeListener that wraps another (optional) listener and scrolls the tabs as required.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Last state from onPageScrollStateChanged; starts at 0, which equals SCROLL_STATE_IDLE.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            final int tabStripChildCount = tabStrip.getChildCount();
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }

            // The strip receives the fractional offset so the indicator can follow the drag.
            tabStrip.onViewPagerPageChanged(position, positionOffset);

            // reset the scroll view of the current page whenever a scroll is detected
            View currentView = viewPager.getChildAt(viewPager.getCurrentItem());
            if (currentView != null) {
                View currentScrollView = currentView.findViewById(R.id.details_scrollview);
                if (currentScrollView != null) {
                    currentScrollView.scrollTo(0, 0);
                }
            }

            View selectedTitle = tabStrip.getChildAt(position);
            // Fraction to pixels, e.g. 0.5 of a 200 px tab gives 100.
            int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only when idle, as with setCurrentItem without a drag; while dragging,
            // onPageScrolled already moves the strip.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }

            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                // Leaves exactly the selected tab activated.
                tabStrip.getChildAt(i).setActivated(position == i);
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }

            // Redraws the strip after the selection change.
            tabStrip.invalidate();
        }

    }

    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                // Compares by identity; tabs were added in adapter order, so the child index is
                // the page index.
                if (v == tabStrip.getChildAt(i)) {
                    // The page listener set in setViewPager then updates the activation state and
                    // the scroll position.
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    /**
     * Allows complete control over the colors drawn in the tab layout. Set with
     * {@link #setCustomTabColorizer(TabColorizer)}.
     */
    public interface TabColorizer {

        /**
         * @return return the color of the indicator used when {@code position} is selected.
         */
        int getIndicatorColor(int position);

    }

}
