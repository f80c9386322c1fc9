/*
 * Takes the icon as a resource id and its visibility as an int, in two separate calls.
 */
package com.lanvonex.core.component.recording;

/**
 * Receives the recording status icon: the icon font text and its visibility.
 */
public interface RecordingEventListener {

    void setRecordingStatusText(int resId);

    void setRecordingStatusVisibility(int visibility);
}
