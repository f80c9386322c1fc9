/*
 * Stateless mute action, exposed only through its single INSTANCE.
 */
package com.lanvonex.mobile.components.mediaplayer;

public final class PlayerActionMute extends PlayerAction {

    public static final PlayerActionMute INSTANCE = new PlayerActionMute();

    private PlayerActionMute() {
        super();
    }

}
