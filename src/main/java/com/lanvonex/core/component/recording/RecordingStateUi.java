/*
 * Receives display text and a count for a recording state.
 */
package com.lanvonex.core.component.recording;

public interface RecordingStateUi {
    void setText(CharSequence charSequence);
    void setCount(int count);
}
