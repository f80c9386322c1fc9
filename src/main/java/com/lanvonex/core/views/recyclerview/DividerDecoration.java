/*
 * Vertical list divider that draws the app's divider drawable instead of the default one.
 */
package com.lanvonex.core.views.recyclerview;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

import com.bbv.player.R;

public class DividerDecoration extends DividerItemDecoration {

    DividerDecoration(Context context) {
        super(context, DividerItemDecoration.VERTICAL);
        // Replaces the default divider drawable with the app's drawable from resources.
        setDrawable(context.getResources().getDrawable(R.drawable.divider_item_decoration_drawable));
    }
}
