package com.lanvonex.mobile.components.mediaplayer;

/**
 * Stateless action; use the single INSTANCE.
 */
public final class PlayerActionSkipBack extends PlayerAction {
    public static final PlayerActionSkipBack INSTANCE = new PlayerActionSkipBack();

    private PlayerActionSkipBack() {
        super();
    }
}
