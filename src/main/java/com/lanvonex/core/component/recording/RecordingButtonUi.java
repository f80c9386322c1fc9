/*
 * Receives icon and label resource ids for a recording button.
 */
package com.lanvonex.core.component.recording;

public interface RecordingButtonUi {
    void setIconResource(int iconRes);
    void setLabelResource(int labelRes);
}
