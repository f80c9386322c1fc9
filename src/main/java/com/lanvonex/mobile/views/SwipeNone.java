/*
 * Single shared result for an unclassified gesture; not a SwipeDirection.
 */
package com.lanvonex.mobile.views;

public final class SwipeNone extends SwipeResult {
    public static final SwipeNone INSTANCE = new SwipeNone();

    private SwipeNone() {
        super();
    }
}
