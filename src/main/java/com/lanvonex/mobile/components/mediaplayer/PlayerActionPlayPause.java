/*
 * Stateless toggle action; one shared INSTANCE suffices, and the private constructor prevents
 * creating a second one.
 */
package com.lanvonex.mobile.components.mediaplayer;

/**
 * Stateless action; use the single INSTANCE.
 */
public final class PlayerActionPlayPause extends PlayerAction {
    public static final PlayerActionPlayPause INSTANCE = new PlayerActionPlayPause();

    private PlayerActionPlayPause() {
        super();
    }
}
