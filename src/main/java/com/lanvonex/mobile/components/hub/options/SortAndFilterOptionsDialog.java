/*
 * Options dialog that gives the shared base dialog its sort-and-filter layout. Once the base class
 * has torn the view down, it empties its view cache, and it skips the clear when no cache exists.
 */
package com.lanvonex.mobile.components.hub.options;

import com.bbv.player.R;
import com.lanvonex.core.component.hub.options.BaseFilterAndSortOptionsDialog;

import java.util.HashMap;

public final class SortAndFilterOptionsDialog extends BaseFilterAndSortOptionsDialog {
    private HashMap viewCache2;

    @Override
    public int getLayoutResId() {
         return R.layout.dialog_sort_and_filters;
    }

    public void onOptionSelected(int itemId) {

    }

    public void onOptionsReset() {

    }

    public void clearViewCache() {
         if (viewCache2 != null) {
            viewCache2.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        this.clearViewCache();

    }


}
