/*
 * Receives the text and visibility of the recording quality label.
 */
package com.lanvonex.core.component.recording;

public interface RecordingLevelView {
    void setText(CharSequence text);

    void setVisibility(int visibility);
}
