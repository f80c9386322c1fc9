package com.lanvonex.core.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * {@link android.support.v7.widget.RecyclerView.ItemDecoration} that automatically applies some margin to items.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean horizontalOnly;

    /**
     * Creates a new {@link SpacingDecoration}.
     *
     * @param spacing        to apply. This will be used for all available edges and spacing between items.
     * @param horizontalOnly if {@code true} only left/right spacing will be applied.
     */
    public SpacingDecoration(int spacing, boolean horizontalOnly) {
        this.spacing = spacing;
        this.horizontalOnly = horizontalOnly;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!horizontalOnly) {
            // Top and bottom are set only when horizontalOnly is false. Otherwise they keep their
            // incoming values.
            outRect.top = outRect.bottom = spacing;
        }
        outRect.left = outRect.right = spacing;
    }
}
