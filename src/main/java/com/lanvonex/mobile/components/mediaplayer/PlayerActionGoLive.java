/*
 * Carries no data; the private constructor keeps INSTANCE the only go-live action, so identity
 * comparison works.
 */
package com.lanvonex.mobile.components.mediaplayer;

/**
 * Stateless action; use the single INSTANCE.
 */
public final class PlayerActionGoLive extends PlayerAction {
    public static final PlayerActionGoLive INSTANCE = new PlayerActionGoLive();

    private PlayerActionGoLive() {
        super();
    }
}
