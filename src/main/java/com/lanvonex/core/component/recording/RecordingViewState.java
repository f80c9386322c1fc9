/*
 * Value object describing the recording UI for one item: a status with icon and text, a state for
 * the option button, and a list of option variants. The three nested enums bind each case to
 * R.string resource ids. The NONE constants store -1 instead of an id, so code that resolves their
 * resources needs to handle them separately. equals and hashCode use all three fields.
 */
package com.lanvonex.core.component.recording;

import com.bbv.player.R;

import java.util.List;
import java.util.Objects;

public class RecordingViewState {
    private final RecordingStatus status;
    private final RecordingOptionButtonState optionButtonState;
    private final List<RecordingVariant> variants;

    /**
     * The fields are final, but variants is kept as the caller's list, not copied, so later
     * changes to that list show through this state.
     */
    public RecordingViewState(RecordingStatus status, RecordingOptionButtonState optionButtonState, List<RecordingVariant> variants) {
        this.status = status;
        this.optionButtonState = optionButtonState;
        this.variants = variants;
    }

    public RecordingStatus getStatus() {
        return status;
    }

    public RecordingOptionButtonState getOptionButtonState() {
        return optionButtonState;
    }

    public List<RecordingVariant> getVariants() {
        return variants;
    }

    /**
     * Enums are compared by identity and the list by its own equals, so order matters:
     * [RECORD_SERIES, RECORD_PROGRAM] is not equal to [RECORD_PROGRAM, RECORD_SERIES]. Null fields
     * compare equal to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RecordingViewState that = (RecordingViewState) o;
        return status == that.status &&
                optionButtonState == that.optionButtonState &&
                Objects.equals(variants, that.variants);
    }

    /**
     * Hashes the same three fields that equals compares, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(status, optionButtonState, variants);
    }

    /**
     * The deactivated states reuse the icons of the active ones; for example,
     * DEACTIVATED_REASON_PLAYING shares CHECKMARK's icon. The icon alone therefore cannot tell a
     * deactivated state from an active one.
     */
    public enum RecordingOptionButtonState {
        PLUS(R.string.ic_z_record),
        CHECKMARK(R.string.ic_z_record_remove),
        PLUS_STACKED(R.string.ic_z_record_series),
        CHECKMARK_STACKED(R.string.ic_z_record_series_active),
        DEACTIVATED_REASON_LEGAL(R.string.ic_z_record),
        DEACTIVATED_REASON_TIMESHIFT(R.string.ic_z_record),
        DEACTIVATED_REASON_PLAYING(R.string.ic_z_record_remove),
        NONE(-1);

        private final int iconRes;

        RecordingOptionButtonState(int iconRes) {
            this.iconRes = iconRes;
        }

        public int getIconRes() {
            return iconRes;
        }
    }

    /**
     * Each status pairs an icon with a message for episode and series recordings at the scheduled,
     * in-progress and finished stages. NONE stores -1 for both ids.
     */
    public enum RecordingStatus {
        EPISODE_RECORDING_SCHEDULED(R.string.ic_z_record_scheduled, R.string.local_recordings_schedule_recording),
        EPISODE_RECORDING_IN_PROGRESS(R.string.ic_z_record_running, R.string.episode_recording_in_progress),
        EPISODE_RECORDING_SUCCESS(R.string.ic_z_record_success, R.string.episode_recording_available),
        SERIES_RECORDING_SCHEDULED(R.string.ic_z_record_series_scheduled, R.string.series_recording_scheduled),
        SERIES_RECORDING_IN_PROGRESS(R.string.ic_z_record_series_running, R.string.series_recording_in_progress),
        SERIES_RECORDING_SUCCESS(R.string.ic_z_record_series_success, R.string.series_recording_available),
        NONE(-1, -1);

        private final int iconRes;
        private final int textRes;

        RecordingStatus(int iconRes, int textRes) {
            this.iconRes = iconRes;
            this.textRes = textRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getTextRes() {
            return textRes;
        }
    }

    /**
     * Each option has an icon, a label and two flags. The flags come from the constructor
     * arguments, not from the name, so check each constant. For example,
     * RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT is both a cancel action and disabled, while
     * CANCEL_SERIES is neither.
     */
    public enum RecordingVariant {
        RECORD_PROGRAM(R.string.ic_z_record, R.string.record_this_program, false, false),
        CANCEL_RECORDING(R.string.ic_z_record_remove, R.string.cancel_this_recording, true, false),
        RECORD_EPISODE(R.string.ic_z_record, R.string.record_this_episode, false, false),
        CANCEL_EPISODE(R.string.ic_z_record_remove, R.string.cancel_this_episode, true, false),
        RECORD_SERIES(R.string.ic_z_record_series, R.string.record_series, false, false),
        CANCEL_SERIES(R.string.ic_z_record_series_active, R.string.cancel_series, false, false),
        ADD_TO_FAVORITES(R.string.ic_z_favorite, R.string.favorites_channel_add, false, false),
        REMOVE_FROM_FAVORITES(R.string.ic_z_favorite_empty, R.string.favorites_channel_remove, false, false),
        RECORD_PROGRAM_DISABLED_REASON_LEGAL(R.string.ic_z_record, R.string.record_this_program, false, true),
        RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT(R.string.ic_z_record, R.string.record_this_program, true, true),
        CANCEL_RECORDING_DISABLED_REASON_PLAYING(R.string.ic_z_record_remove, R.string.cancel_this_recording, true, true);

        private final int iconRes;

        private final int textRes;
        private final boolean cancelAction;
        private final boolean disabled;

        RecordingVariant(int iconRes,
                         int textRes,
                         boolean isCancelAction,
                         boolean isDisabled) {
            this.iconRes = iconRes;
            this.textRes = textRes;
            this.cancelAction = isCancelAction;
            this.disabled = isDisabled;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getTextRes() {
            return textRes;
        }

        public boolean isCancelAction() {
            return cancelAction;
        }

        public boolean isDisabled() {
            return disabled;
        }
    }
}
