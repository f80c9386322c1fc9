/*
 * Takes part in nested scrolling as a child, so a parent can take part of each vertical drag.
 * onTouchEvent turns each move into a vertical delta and offers it to the parent before and after
 * the web view handles it. It also shifts a copy of the event by the offset the parent's movement
 * caused, so the web view sees coordinates unaffected by its own displacement. All
 * NestedScrollingChild methods delegate to one NestedScrollingChildHelper.
 */
package com.lanvonex.mobile.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NestedWebView extends ListenableWebView implements NestedScrollingChild {
    /**
     * Must exist before setNestedScrollingEnabled runs, since every nested-scrolling method uses
     * it.
     */
    private NestedScrollingChildHelper childHelper;
    private int lastTouchY;
    private final int[] scrollOffset = new int[2];
    /**
     * Total vertical shift the parent caused during the current gesture.
     */
    private int scrollOffsetY;
    private final int[] scrollConsumed = new int[2];

    @SuppressLint("NewApi")
    public NestedWebView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.childHelper = new NestedScrollingChildHelper(this);
        this.setNestedScrollingEnabled(true);
    }

    public NestedWebView(final Context context, final AttributeSet attrs) {
        // Delegates with a fixed default style attribute value.
        this(context, attrs, 16842885);
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onTouchEvent(MotionEvent event) {
        // A copy, so shifting its location leaves the original event untouched.
        final MotionEvent trackedEvent = MotionEvent.obtain(event);
        final int action = MotionEventCompat.getActionMasked(event);

        if (action == MotionEvent.ACTION_DOWN) {
            scrollOffsetY = 0;
        }

        int eventY = (int) event.getY();
        // Shift the copy by the offset accumulated through nested scrolling
        trackedEvent.offsetLocation(0, scrollOffsetY);

        boolean returnValue = false;

        switch (action) {
            case MotionEvent.ACTION_MOVE:

                // Positive when the finger moves up: lastTouchY 500 and eventY 480 give 20.
                int deltaY = lastTouchY - eventY;

                // Let the nested scrolling parent consume part of the scroll first
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // If the parent took 15 of those 20 pixels, 5 remain. The window offset the
                    // parent caused is then removed from the stored Y and the event copy, and
                    // added to scrollOffsetY.
                    deltaY -= scrollConsumed[1];
                    lastTouchY = eventY - scrollOffset[1];
                    trackedEvent.offsetLocation(0, -scrollOffset[1]);
                    scrollOffsetY += scrollOffset[1];
                }

                returnValue = super.onTouchEvent(trackedEvent);

                // Scroll has finished, check for consumed pixels (over scrolling)
                if (dispatchNestedScroll(0, scrollOffset[1], 0, deltaY, scrollOffset)) {
                    // After the web view has scrolled, the remaining deltaY goes to the parent as
                    // unconsumed, and any further offset updates the same values.
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    scrollOffsetY += scrollOffset[1];
                    lastTouchY -= scrollOffset[1];
                }

                break;
            case MotionEvent.ACTION_DOWN:
                returnValue = super.onTouchEvent(trackedEvent);
                // Recorded after the web view handles the down event; vertical nested scrolling
                // then starts.
                lastTouchY = eventY;
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                returnValue = super.onTouchEvent(trackedEvent);
                // Releases the parent whether the gesture ended or was cancelled.
                stopNestedScroll();
                break;
        }

        // Any other action, such as a second pointer going down, skips the web view and returns
        // false.
        return returnValue;
    }

    /**
     * This and the following methods forward unchanged to childHelper.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        this.childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return this.childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return this.childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        this.childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return this.childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return this.childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
