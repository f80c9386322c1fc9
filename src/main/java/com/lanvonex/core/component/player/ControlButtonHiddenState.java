/*
 * Shared singleton that is neither visible nor enabled; mask 14 also clears selected and the
 * label.
 */
package com.lanvonex.core.component.player;

public final class ControlButtonHiddenState extends ControlButtonState {
    public static final ControlButtonHiddenState INSTANCE = new ControlButtonHiddenState();
    private ControlButtonHiddenState() {
        super(false, false, false, null, 14);
    }
}
