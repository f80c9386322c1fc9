/*
 * Stateless play action, exposed only through its single INSTANCE.
 */
package com.lanvonex.mobile.components.mediaplayer;

public final class PlayerActionPlay extends PlayerAction {

    public static final PlayerActionPlay INSTANCE = new PlayerActionPlay();

    private PlayerActionPlay() {
        super();
    }

}
