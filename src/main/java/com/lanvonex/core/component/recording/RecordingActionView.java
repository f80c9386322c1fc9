/*
 * Three setters a presenter drives: an icon as a resource id, a visibility int, and status text as
 * a CharSequence.
 */
package com.lanvonex.core.component.recording;

/**
 * A view that shows a program's recording status: its live icon and its status text.
 */
public interface RecordingActionView {

    void setRecordingStatusLiveIconText(int resId);

    void setRecordingStatusVisibility(int visibility);

    void setRecordingStatusText(CharSequence text);
}
