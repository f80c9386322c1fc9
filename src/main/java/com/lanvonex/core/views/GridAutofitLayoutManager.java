/*
 * A vertical grid whose column count fits the available space. computeSpanCount divides the usable
 * width by the fixed column width, or uses the height instead when the stored orientation mode
 * does not match the view's shape. The result is clamped to 2 to 4. The count is recomputed on
 * construction, on setOrientationMode and before each layout pass.
 */
package com.lanvonex.core.views;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public final class GridAutofitLayoutManager extends GridLayoutManager {
    private static final int MIN_SPANS = 2;
    private static final int MAX_SPANS = 4;

    private int columnWidth;
    private int orientation;

    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();

    public GridAutofitLayoutManager(Context context, int columnWidth, int orientation) {
        super(context, MIN_SPANS, VERTICAL, false);

        this.columnWidth = columnWidth;
        this.orientation = orientation;

        // The column width is the divisor in computeSpanCount, so zero or a negative value is
        // rejected before any computation.
        if (columnWidth <= 0) {
            throw new IllegalArgumentException("columnWidth must be greater than 0");
        }

        // Before layout, width and height are 0, so this yields MIN_SPANS until the first layout
        // pass.
        applySpanCount();
    }

    public final void setOrientationMode(int orientation) {
        this.orientation = orientation;
        applySpanCount();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        updateSpanCount();
        super.onLayoutChildren(recycler, state);
    }

    private void updateSpanCount() {
        int spanCount = computeSpanCount();
        // The count is set only when it changes, which avoids resetting spans on every layout
        // pass.
        if (getSpanCount() != spanCount) {
            setSpanCount(spanCount);
        }
    }

    private void applySpanCount() {
        setSpanCount(computeSpanCount());
    }

    private int computeSpanCount() {
        // Example: a 1080x600 view with no padding and columnWidth 250 gets 1080/250=4 spans in
        // landscape mode; in portrait mode it uses the height, 600/250=2.
        boolean availableWidthMatchesSpinnerOrientation =
                (orientation == Configuration.ORIENTATION_LANDSCAPE && getWidth() >= getHeight()) ||
                (orientation == Configuration.ORIENTATION_PORTRAIT && getWidth() <= getHeight());

        int availableWidth = 0;
        if (availableWidthMatchesSpinnerOrientation) {
            availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        } else {
            availableWidth = getHeight() - getPaddingTop() - getPaddingBottom();
        }

        // Integer division floors: 900/250=3 is kept, 100/250=0 is raised to 2, and 1500/250=6 is
        // lowered to 4.
        return Math.min(Math.max(MIN_SPANS, availableWidth / this.columnWidth), MAX_SPANS);
    }
}
