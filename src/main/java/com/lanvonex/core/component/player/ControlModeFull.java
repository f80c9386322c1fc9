/*
 * One shared control mode instance, constructed with enabled set to true.
 */
package com.lanvonex.core.component.player;

public final class ControlModeFull extends PlayerControlMode {
    public static final ControlModeFull INSTANCE = new ControlModeFull();

    private ControlModeFull() {
        super(true);
    }
}
