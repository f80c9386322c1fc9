/*
 * Carries no data, so comparison by identity with INSTANCE recognises a tap; the private
 * constructor keeps it single.
 */
package com.lanvonex.mobile.views;

/**
 * Single shared instance for a tap: a touch that stays within the tap slop. SwipeTouchListener
 * does not pass it on to the swipe callback.
 */
final public class SwipeTap extends SwipeDirection {
    public static final SwipeTap INSTANCE = new SwipeTap();

    private SwipeTap(){
        super();
    }
}
