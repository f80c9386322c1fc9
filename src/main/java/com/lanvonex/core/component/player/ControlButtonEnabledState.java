/*
 * Shared singleton that is visible and enabled; mask 12 forces selected to false and the label to
 * null.
 */
package com.lanvonex.core.component.player;

public final class ControlButtonEnabledState extends ControlButtonState {

    public static final ControlButtonEnabledState INSTANCE = new ControlButtonEnabledState();
    private ControlButtonEnabledState() {
        super(true, true, false, null, 12);
    }
}
