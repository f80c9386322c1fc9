/*
 * No fields, so every rewind request can share INSTANCE; the private constructor stops other
 * instances.
 */
package com.lanvonex.mobile.components.mediaplayer;

/**
 * Stateless action; use the single INSTANCE.
 */
public final class PlayerActionRewind extends PlayerAction {
    public static final PlayerActionRewind INSTANCE = new PlayerActionRewind();

    private PlayerActionRewind() {
        super();
    }
}
