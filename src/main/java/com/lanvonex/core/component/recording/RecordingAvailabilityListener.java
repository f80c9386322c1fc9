/*
 * Setters for a subtitle, a recording message, and the visibility of a progress indicator.
 */
package com.lanvonex.core.component.recording;

/**
 * Receives the texts that say whether and how long the program's recording can be watched.
 */
public interface RecordingAvailabilityListener {

    void setSubtitle(CharSequence text);

    void setRecordingMessage(CharSequence value);

    void setProgressVisibility(int visibility);
}
