/*
 * Carries nothing but its type; the private constructor makes INSTANCE the only skip-forward
 * action ever created.
 */
package com.lanvonex.mobile.components.mediaplayer;

/**
 * Stateless action; use the single INSTANCE.
 */
public final class PlayerActionSkipForward extends PlayerAction {
    public static final PlayerActionSkipForward INSTANCE = new PlayerActionSkipForward();

    private PlayerActionSkipForward() {
        super();
    }
}
