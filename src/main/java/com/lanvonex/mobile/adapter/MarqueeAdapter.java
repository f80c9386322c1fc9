/*
 * Backs a looping marquee carousel in which setTeasers pads the teaser list with wrap-around
 * copies. The item count is indicatorCount plus those copies, so positions line up with the padded
 * list only when the indicator count equals the real teaser count. MarqueeScrollListener reads
 * that count to jump from a copy back to its real item, and scroll progress goes out through
 * notifyPageScrolled to the MarqueeListener. View holders come from the ViewHolderFactory and bind
 * by position against the shared padded list and the image base URL read from the session at
 * construction.
 */
package com.lanvonex.mobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bbv.player.R;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.provider.OrientationProvider;
import com.lanvonex.core.util.Logger;
import com.lanvonex.mobile.adapter.viewholder.MarqueeItemViewHolder;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MarqueeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MarqueeDataView {

    private final static String TAG = MarqueeAdapter.class.getSimpleName();

    private ViewGroup indicatorContainer;

    private String sectionTitle;
    private String sectionKey;
    /**
     * Stays null when there is no session at construction, and is passed unchanged to every bind.
     */
    private String imageBaseUrl;
    private int indicatorCount;
    private LayoutInflater inflater;
    private ViewHolderFactory viewHolderFactory;
    private OrientationProvider configProvider;

    private HubAdapter.Listener clickListener;
    private MarqueeListener listener;

    private List<Teaser> teasers = new ArrayList<>();
    private Map<String, ChannelData> teaserImages = new ConcurrentHashMap<>();
    private int scrollOffset = 0;
    private int clonedCount = 0;

    MarqueeAdapter(final SessionPrefs sessionPrefs,
                   final LayoutInflater inflater,
                   final ViewHolderFactory viewHolderFactory,
                   final OrientationProvider configProvider) {
        this.inflater = inflater;
        this.viewHolderFactory = viewHolderFactory;
        this.configProvider = configProvider;

        final SessionInfo session = sessionPrefs.getSession();
        if (session != null) {
            imageBaseUrl = session.getImageBaseUrl();
        }
    }

    public void setSectionTitle(final String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setSectionKey(final String sectionKey) {
        this.sectionKey = sectionKey;
    }

    public void setClickListener(HubAdapter.Listener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setTeasers(final List<Teaser> teasers) {
        this.teasers.clear();
        this.teasers.addAll(teasers);

        // Example with A, B, C: inserting the last item at 0 gives C A B C, then the new
        // second-to-last B gives B C A B C, and appending indexes 2 and 3 gives B C A B C A B.
        // Real items start at index 2, and the two copies on each side let the carousel scroll
        // past either end. Lists of two or fewer get no copies.
        if(this.teasers.size() > 2) {
            //add start items
            this.teasers.add(0, this.teasers.get(this.teasers.size() - 1));
            this.teasers.add(0, this.teasers.get(this.teasers.size() - 2));

            //add end items
            this.teasers.add(this.teasers.get(2));
            this.teasers.add(this.teasers.get(3));

            this.clonedCount = 4;
        } else {
            this.clonedCount = 0;
        }


        this.notifyDataSetChanged();
        Logger.debug(TAG, "Teasers added: " + (this.teasers.size() - this.clonedCount));

        if(this.listener != null) {
            this.listener.onTeasersUpdated();
        }
    }

    @Override
    public void setTeaserImages(Map<String, ChannelData> teaserImages) {
        // A null map keeps the previous images; otherwise the whole map is replaced.
        if(teaserImages == null) {
            return;
        }

        this.teaserImages.clear();
        this.teaserImages.putAll(teaserImages);
        this.notifyDataSetChanged();
    }

    /**
     * Resets every counter along with the list, including scrollOffset, so the next setTeasers and
     * setIndicatorCount start from zero.
     */
    public void clear() {
        this.teasers.clear();
        this.clonedCount = 0;
        this.indicatorCount = 0;
        this.scrollOffset = 0;
        this.notifyDataSetChanged();
    }

    public void setIndicatorCount(int count) {
        this.indicatorCount = count;
    }

    public void setIndicatorContainer(ViewGroup container) {
        this.indicatorContainer = container;
    }

    public void setPageListener(MarqueeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageSelected(int position) {

    }

    public void notifyPageScrolled(int position, int positionOffset) {
        // scroll progress is only forwarded for orientation value 2
        if(configProvider.getOrientation() != 2) {
            return;
        }

        this.listener.onPageScrolled(position, positionOffset);
    }

    /**
     * Rebuilds the dots from scratch on each call. With fewer than two indicators the container is
     * left empty, and an out-of-range position selects the first dot.
     */
    public void updateIndicators(final int position) {
        if(indicatorContainer == null) {
            return;
        }

        indicatorContainer.removeAllViews();

        if(indicatorCount < 2) {
            return;
        }

        for(int i = 0; i < indicatorCount; i++) {
            inflater.inflate(R.layout.indicator, indicatorContainer, true);
        }

        int newPosition = position;
        if(position < 0 || position >= indicatorCount) {
            newPosition = 0;
        }

        indicatorContainer.getChildAt(newPosition).setSelected(true);
    }

    public void addScrollOffset(int offset) {
        this.scrollOffset += offset;
    }

    public int getScrollOffset() {
        return this.scrollOffset;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewHolderFactory.newMarqueeItemViewHolder(this.clickListener, this.listener, this.sectionTitle, parent, this.sectionKey);
    }

    @Override
    public int getItemCount() {
        // Uses indicatorCount rather than the list size, so until setIndicatorCount is called only
        // the four copies are counted. For three teasers with count 3 this gives 7, which matches
        // the padded list.
        return this.indicatorCount + this.clonedCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MarqueeItemViewHolder marqueeItemViewHolder = (MarqueeItemViewHolder)holder;
        marqueeItemViewHolder.bindTeaser(position, this.teasers, this.imageBaseUrl);
    }

    public interface PageSelectionListener {
        void onPageSelected(int position);
    }

    public interface MarqueeListener extends PageSelectionListener {
        void onTeasersUpdated();
        void onPageScrolled(int position, int offset);
    }
}
