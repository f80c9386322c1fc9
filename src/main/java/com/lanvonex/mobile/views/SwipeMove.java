/*
 * Immutable horizontal and vertical offsets from the touch-down point; being a SwipeDirection, it
 * reaches the same swipe callback as finished swipes do.
 */
package com.lanvonex.mobile.views;

/** Finger movement relative to the touch-down point. */
public final class SwipeMove extends SwipeDirection {

    private final float deltaX;
    private final float deltaY;

    public SwipeMove(float x, float y) {
        super();
        this.deltaX = x;
        this.deltaY = y;
    }

    public float getDeltaX() {
        return deltaX;
    }

    public float getDeltaY() {
        return deltaY;
    }
}
