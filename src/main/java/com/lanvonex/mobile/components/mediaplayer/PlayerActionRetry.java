/*
 * Stateless retry action, exposed only through its single INSTANCE.
 */
package com.lanvonex.mobile.components.mediaplayer;

public final class PlayerActionRetry extends PlayerAction {

    public static final PlayerActionRetry INSTANCE = new PlayerActionRetry();

    private PlayerActionRetry() {
        super();
    }

}
