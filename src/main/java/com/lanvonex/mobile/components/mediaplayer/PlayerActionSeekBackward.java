/*
 * Stateless backward-seek action; the private constructor leaves INSTANCE as its only instance.
 */
package com.lanvonex.mobile.components.mediaplayer;

public final class PlayerActionSeekBackward extends PlayerAction {

    public static final PlayerActionSeekBackward INSTANCE = new PlayerActionSeekBackward();

    private PlayerActionSeekBackward() {
        super();
    }

}
