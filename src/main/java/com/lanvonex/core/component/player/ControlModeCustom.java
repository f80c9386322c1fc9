/*
 * Control mode whose enabled flag is chosen by the caller.
 */
package com.lanvonex.core.component.player;

public final class ControlModeCustom extends PlayerControlMode {
    public ControlModeCustom(boolean enabled) {
        super(enabled);
    }
}
