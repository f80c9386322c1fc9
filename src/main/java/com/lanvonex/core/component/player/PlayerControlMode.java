package com.lanvonex.core.component.player;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds one enabled flag; subclasses pass it through the public constructor, whose marker argument
 * is ignored.
 */
abstract public class PlayerControlMode {
    private PlayerControlMode(boolean enabled) {
        this.enabled = enabled;
    }

    public PlayerControlMode(boolean enabled, DefaultConstructorMarker marker) {
        this(enabled);
    }

    private final boolean enabled;

    public final boolean getEnabled() {
        return this.enabled;
    }
}
