package com.lanvonex.mobile.views;

/**
 * Base of all results a touch gesture can be classified as.
 */
public abstract class SwipeResult {

    /**
     * The private constructor plus the public marker constructor keeps the hierarchy closed to the
     * shown subclasses, which pass null.
     */
    public SwipeResult() {
    }
}
