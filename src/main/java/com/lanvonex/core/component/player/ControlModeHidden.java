/*
 * One shared control mode instance, constructed with enabled set to true.
 */
package com.lanvonex.core.component.player;

public final class ControlModeHidden extends PlayerControlMode {
    public static final ControlModeHidden INSTANCE = new ControlModeHidden();
    private ControlModeHidden() {
        super(true);
    }
}
