/*
 * Defines the view side, which receives each computed display state.
 */
package com.lanvonex.core.component.recording.recordingnumber;

public interface RecordingNumberContract {
    interface View2 {
        void setViewState(RecordingNumberViewState recordingNumberViewState);
    }
}
