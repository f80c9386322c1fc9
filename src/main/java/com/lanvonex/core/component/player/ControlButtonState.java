/*
 * Immutable visibility, enabled, selected and label settings for one player control button;
 * subclasses choose their values through the masked constructor.
 */
package com.lanvonex.core.component.player;

public abstract class ControlButtonState {

    private final boolean visible;
    private final boolean enabled;
    private final boolean selected;
    private final String label;

    private ControlButtonState(boolean visible, boolean enabled, boolean isSelected, String label) {
        this.visible = visible;
        this.enabled = enabled;
        this.selected = isSelected;
        this.label = label;
    }

    // Bits of defaultsMask mark the arguments that fall back to their defaults.
    ControlButtonState(boolean visible, boolean enabled, boolean isSelected, String label, int defaultsMask) {
        // Bit 2 forces enabled to false, bit 4 forces selected to false and bit 8 forces the label
        // to null; bit 1 is never read, so visible is always used as given.
        this(visible, (defaultsMask & 2) != 0 ? false : enabled, (defaultsMask & 4) != 0 ? false : isSelected,
                (defaultsMask & 8) != 0 ? (String) null : label);
    }

    public final boolean getVisible() {
        return visible;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final String getLabel() {
        return label;
    }
}
