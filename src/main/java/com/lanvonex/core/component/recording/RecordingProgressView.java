/*
 * Two setters: the icon as a resource id and its visibility as an int.
 */
package com.lanvonex.core.component.recording;

/**
 * Receives the recording icon of a recordings list row: the icon font text and its visibility.
 */
public interface RecordingProgressView {

    void setRecordingIconText(int resId);

    void setRecordingIconVisibility(int visibility);
}
