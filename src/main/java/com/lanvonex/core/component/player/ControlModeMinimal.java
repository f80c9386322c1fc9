/*
 * One shared control mode instance whose constructor passes enabled as true.
 */
package com.lanvonex.core.component.player;

public final class ControlModeMinimal extends PlayerControlMode {
    public static final ControlModeMinimal INSTANCE = new ControlModeMinimal();
    private ControlModeMinimal() {
        super(true);
    }
}
