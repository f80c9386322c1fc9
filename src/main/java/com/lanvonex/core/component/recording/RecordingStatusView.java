/*
 * Takes the status text as a resource id, not a CharSequence, plus its visibility.
 */
package com.lanvonex.core.component.recording;

/**
 * Receives the recording status text and its visibility.
 */
public interface RecordingStatusView {

    void setRecordingStatusText(int resId);

    void setRecordingStatusVisibility(int visibility);
}
