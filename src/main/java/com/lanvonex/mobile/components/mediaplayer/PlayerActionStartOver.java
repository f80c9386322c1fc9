package com.lanvonex.mobile.components.mediaplayer;

/**
 * Stateless action; use the single INSTANCE.
 */
public final class PlayerActionStartOver extends PlayerAction {
    public static final PlayerActionStartOver INSTANCE = new PlayerActionStartOver();

    private PlayerActionStartOver() {
        super();
    }
}
