/*
 * Stateless stop action, exposed only through its single INSTANCE.
 */
package com.lanvonex.mobile.components.mediaplayer;

public final class PlayerActionStop extends PlayerAction {

    public static final PlayerActionStop INSTANCE = new PlayerActionStop();

    private PlayerActionStop() {
        super();
    }

}
