/*
 * A ViewPager whose swipe paging can be switched off. While swipeable is false it neither
 * intercepts nor handles touches, so they stay with its children.
 */
package com.lanvonex.mobile.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SwipeFixableViewPager extends ViewPager {

    /**
     * Starts true; setSwipeable can change it at any time, taking effect from the next touch
     * event.
     */
    private boolean swipeable = true;

    public SwipeFixableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeable) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (swipeable) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }
}
