/*
 * Stateless; the private constructor keeps INSTANCE the only SwipeUp object.
 */
package com.lanvonex.mobile.views;

/**
 * Single shared instance for an upward swipe.
 */
final public class SwipeUp extends SwipeDirection {
    public static final SwipeUp INSTANCE = new SwipeUp();

    private SwipeUp(){
        super();
    }
}
