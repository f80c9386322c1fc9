/*
 * Stateless forward-seek action; the private constructor leaves INSTANCE as its only instance.
 */
package com.lanvonex.mobile.components.mediaplayer;

public final class PlayerActionSeekForward extends PlayerAction {

    public static final PlayerActionSeekForward INSTANCE = new PlayerActionSeekForward();

    private PlayerActionSeekForward() {
        super();
    }

}
