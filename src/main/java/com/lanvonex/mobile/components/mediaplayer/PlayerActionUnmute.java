/*
 * Stateless unmute action; the private constructor leaves INSTANCE as its only instance.
 */
package com.lanvonex.mobile.components.mediaplayer;

public final class PlayerActionUnmute extends PlayerAction {

    public static final PlayerActionUnmute INSTANCE = new PlayerActionUnmute();

    private PlayerActionUnmute() {
        super();
    }

}
