package com.lanvonex.core.component.hub.emptystate;

import com.bbv.player.R;

/**
 * Pairs each empty-state variant with the Android resource ids for its title, body text, icon and
 * button label, plus the action its button triggers. RECORDINGS and RECORDINGS_TV share the icon,
 * button label and OPEN_GUIDE action. They differ only in their title and text strings. The
 * getters return these ids unchanged for the view layer to resolve.
 */
public enum EmptyStateType {
    RECORDINGS(R.string.recordings_hub_empty_state_title, R.string.recordings_hub_empty_state_text, R.drawable.empty_recordings,
            R.string.recordings_hub_empty_state_button_label, EmptyStateAction.OPEN_GUIDE),
    RECORDINGS_TV(R.string.recordings_hub_tv_empty_state_title, R.string.recordings_hub_tv_empty_state_text, R.drawable.empty_recordings,
            R.string.recordings_hub_empty_state_button_label, EmptyStateAction.OPEN_GUIDE);

    private final int titleRes;
    private final int textRes;
    private final int iconRes;
    private final int buttonLabelRes;
    private final EmptyStateAction action;

    /**
     * All five values are fixed per constant at class load, and the getters below only read them
     * back.
     */
    EmptyStateType(int titleRes, int textRes, int iconRes, int buttonLabelRes, EmptyStateAction action) {
        this.titleRes = titleRes;
        this.textRes = textRes;
        this.iconRes = iconRes;
        this.buttonLabelRes = buttonLabelRes;
        this.action = action;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final int getTextRes() {
        return this.textRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getButtonLabelRes() {
        return this.buttonLabelRes;
    }

    public final EmptyStateAction getAction() {
        return this.action;
    }
}
