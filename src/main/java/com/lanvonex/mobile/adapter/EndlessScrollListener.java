/*
 * Asks for more teasers as a carousel list nears the end of what its CarouselAdapter has loaded,
 * taking the collection to load from the RecyclerView's tag. It only acts with a
 * LinearLayoutManager; any other manager leaves both fields null, so every scroll is ignored.
 */
package com.lanvonex.mobile.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lanvonex.mobile.models.TeaserCollection;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * High-water mark of the last visible position: scrolling back below it does nothing, while
     * equal or further positions check the threshold again.
     */
    private int lastLoadPosition = 0;

    private LinearLayoutManager layoutManager;

    private LoadMoreListener loadMoreListener;

    public EndlessScrollListener(RecyclerView.LayoutManager layoutManager, LoadMoreListener loadMoreListener) {
        if(layoutManager instanceof LinearLayoutManager) {
            this.layoutManager = (LinearLayoutManager) layoutManager;
            this.loadMoreListener = loadMoreListener;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if(layoutManager == null) {
            return;
        }

        final int lastPosition = layoutManager.findLastVisibleItemPosition();

        if(lastPosition < lastLoadPosition) {
            return;
        }
        lastLoadPosition = lastPosition;

        final CarouselAdapter adapter = (CarouselAdapter)recyclerView.getAdapter();
        final int scrollOffset = adapter.getScrollOffset();

        if(loadMoreListener != null && scrollOffset < adapter.getItemCount()) {
            // Example: with scrollOffset 20 and last visible position 17, 17 > 16 holds, so
            // loading starts within four items of the offset; this fires on each scroll callback
            // that meets the condition.
            if(lastPosition > (scrollOffset - 4)) {
                TeaserCollection teaserCollection = (TeaserCollection) recyclerView.getTag();

                loadMoreListener.onLoadMore(teaserCollection);
            }
        }
    }

    public interface LoadMoreListener {
        void onLoadMore(TeaserCollection collection);
    }
}
