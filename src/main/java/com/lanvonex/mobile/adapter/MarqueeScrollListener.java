/*
 * Keeps the marquee looping. When scrolling comes to rest on one of the four wrap-around copies,
 * snapToPosition jumps to the matching real item, marks the indicator dot for it and forwards
 * scroll progress to the adapter. selectedPosition starts at 2, the first real item, and
 * scrollDistance sums horizontal movement since the last snap.
 */
package com.lanvonex.mobile.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvonex.mobile.adapter.viewholder.MarqueeViewHolder;

public class MarqueeScrollListener extends RecyclerView.OnScrollListener {

    private static final String TAG = MarqueeScrollListener.class.getSimpleName();

    private int selectedPosition = 2;

    private int scrollDistance = 0;

    private MarqueeViewHolder marqueeViewHolder;

    public MarqueeScrollListener(MarqueeViewHolder marqueeViewHolder) {
        this.marqueeViewHolder = marqueeViewHolder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        final int currentPosition = marqueeViewHolder.getFirstVisiblePosition();

        // State 0 is RecyclerView's idle state, so snapping happens only once a fling or drag has
        // stopped.
        if(newState == 0) {
            snapToPosition(currentPosition);
        }
    }

    public void snapToPosition(final int currentPosition) {
        if(currentPosition == -1 || currentPosition == selectedPosition) {
            return;
        }
        boolean adjustedPosition = false;
        selectedPosition = currentPosition;
        scrollDistance = 0;
        final int itemCount = marqueeViewHolder.getMarqueeAdapter().getItemCount();
        if(itemCount <= 2) {
            return;
        }

        // Example with 3 real items and 7 positions: 6 jumps to 3 and 5 jumps to 2, which are the
        // copies of the first two items at the end. 0 jumps to 3 and 1 jumps to 4, which are the
        // copies of the last two at the start.
        if(selectedPosition == itemCount - 1) {
            selectedPosition = 3;
            adjustedPosition = true;
        } else if (selectedPosition == itemCount - 2) {
            selectedPosition = 2;
            adjustedPosition = true;
        } else if(selectedPosition == 0) {
            selectedPosition = itemCount - 4;
            adjustedPosition = true;
        } else if(selectedPosition == 1) {
            selectedPosition = itemCount - 3;
            adjustedPosition = true;
        }

        if(adjustedPosition) {
            marqueeViewHolder.scrollTo(selectedPosition);
        }

        for(int i = 0; i < marqueeViewHolder.getIndicatorCount(); i++) {
            View child = marqueeViewHolder.getIndicatorAt(i);
            // Real items start at position 2, so the dot index is selectedPosition minus 2.
            int position = selectedPosition - 2;
            if(position == i) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }
        final MarqueeAdapter adapter = marqueeViewHolder.getMarqueeAdapter();

        // After a jump the old position is reported at once and the new one is posted to run
        // later. scrollDistance is read at that later time.
        if(adjustedPosition) {
            adapter.notifyPageScrolled(currentPosition, scrollDistance);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyPageScrolled(selectedPosition, scrollDistance);
                }
            });
        } else {
            adapter.notifyPageScrolled(selectedPosition, scrollDistance);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        scrollDistance += dx;

        final MarqueeAdapter adapter = marqueeViewHolder.getMarqueeAdapter();
        adapter.notifyPageScrolled(selectedPosition, scrollDistance);
    }
}
