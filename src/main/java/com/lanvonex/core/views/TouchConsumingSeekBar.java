/*
 * A seek bar that, while enabled, stops its parents from intercepting touches, so a scrolling
 * container cannot take over a drag. When disabled it handles touches normally.
 */
package com.lanvonex.core.views;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

public final class TouchConsumingSeekBar extends AppCompatSeekBar {
    public TouchConsumingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled bars leave touch interception to the parents.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        // keep the parents from intercepting the touch while the bar is enabled
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}
