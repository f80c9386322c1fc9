/*
 * Adds no behavior of its own: the two constructors pass straight to SwipeRefreshLayout, one for
 * creation in code and one for inflation from XML, where attrs carries the layout attributes.
 */
package com.lanvonex.mobile.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container of the channel and recording lists. The list inside it decides when a
 * pull may start, by enabling or disabling this layout as it scrolls.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
