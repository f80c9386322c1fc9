/*
 * Visible but disabled button that shows a label; mask 6 clears enabled and selected, and mask bit
 * 1 replaces the label with null.
 */
package com.lanvonex.core.component.player;

public final class ControlButtonTextState extends ControlButtonState {

    public ControlButtonTextState(String label, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? (String) null : label);
    }

    public ControlButtonTextState(String label) {
        super(true, false, false, label, 6);
    }
    public ControlButtonTextState() {
        this(null, 1);
    }
}
