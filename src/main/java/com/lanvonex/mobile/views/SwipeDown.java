/*
 * Single shared instance stands for a downward swipe; constructor is private.
 */
package com.lanvonex.mobile.views;

final public class SwipeDown extends SwipeDirection {
    public static final SwipeDown INSTANCE = new SwipeDown();

    private SwipeDown(){
        super();
    }
}
