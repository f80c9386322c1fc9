/*
 * Reset action; its public constructor yields a new instance per call.
 */
package com.lanvonex.mobile.components.mediaplayer;

public final class PlayerActionReset extends PlayerAction {
    public PlayerActionReset() {
        super();
    }

}
