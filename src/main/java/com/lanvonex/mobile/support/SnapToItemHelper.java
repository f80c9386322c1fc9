/*
 * Limits a fling to at most one item away from the item currently nearest the snap point, in the
 * direction of the velocity.
 */
package com.lanvonex.mobile.support;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SnapToItemHelper extends LinearSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int i, int i1) {
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return -1;
        }

        int v = layoutManager.getPosition(snapView);
        int n = -1;

        if (layoutManager.canScrollHorizontally()) {
            n = (i < 0) ? v - 1 : v + 1;
        }

        if(layoutManager.canScrollVertically()) {
            n = (i1 < 0) ? v - 1 : v + 1;
        }
        return Math.min(layoutManager.getItemCount() - 1, Math.max(n, 0));
    }

}
