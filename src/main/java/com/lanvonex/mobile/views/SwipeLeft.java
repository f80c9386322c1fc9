/*
 * Single shared instance stands for a leftward swipe; constructor is private.
 */
package com.lanvonex.mobile.views;

final public class SwipeLeft extends SwipeDirection {
    public static final SwipeLeft INSTANCE = new SwipeLeft();

    private SwipeLeft(){
        super();
    }
}
