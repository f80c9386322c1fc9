/*
 * Holds no fields, so one shared instance serves every forward request; the private constructor
 * blocks others.
 */
package com.lanvonex.mobile.components.mediaplayer;

/**
 * Stateless action; use the single INSTANCE.
 */
public final class PlayerActionForward extends PlayerAction {
    public static final PlayerActionForward INSTANCE = new PlayerActionForward();

    private PlayerActionForward() {
        super();
    }
}
