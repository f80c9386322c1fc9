/*
 * Common base type for the player commands declared alongside it.
 */
package com.lanvonex.mobile.components.mediaplayer;

public abstract class PlayerAction {
    public PlayerAction() {
    }
}
