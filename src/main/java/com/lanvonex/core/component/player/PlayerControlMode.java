/*
 * Base for player control modes, carrying one immutable enabled flag set at construction.
 */
package com.lanvonex.core.component.player;

abstract public class PlayerControlMode {
    public PlayerControlMode(boolean enabled) {
        this.enabled = enabled;
    }

    private final boolean enabled;

    public final boolean getEnabled() {
        return this.enabled;
    }
}
