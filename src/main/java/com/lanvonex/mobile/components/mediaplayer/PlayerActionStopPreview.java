package com.lanvonex.mobile.components.mediaplayer;

/**
 * Stateless action; use the single INSTANCE.
 */
public final class PlayerActionStopPreview extends PlayerAction {
    public static final PlayerActionStopPreview INSTANCE = new PlayerActionStopPreview();

    private PlayerActionStopPreview() {
        super();
    }
}
