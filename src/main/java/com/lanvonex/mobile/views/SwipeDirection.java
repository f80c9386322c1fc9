package com.lanvonex.mobile.views;

/** Gesture results that are passed on to the swipe callback. */
public abstract class SwipeDirection extends SwipeResult {

    /**
     * Subclasses must use the marker constructor; all shown ones pass null.
     */
    public SwipeDirection() {
        super();
    }
}
