/*
 * Sets the quality text and, in separate calls, the visibility of the quality element and of its
 * text.
 */
package com.lanvonex.core.component.recording;

/**
 * A view that shows a recording's quality (for example "(SD)"), which the user can tap for more.
 */
public interface RecordingDialogView {

    void setRecordingQualityVisibility(int visibility);

    void setRecordingQualityText(CharSequence text);

    void setRecordingQualityTextVisibility(int visibility);
}
