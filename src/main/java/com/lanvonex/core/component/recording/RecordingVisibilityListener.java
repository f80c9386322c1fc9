/*
 * A single callback that receives the row's visibility as an int.
 */
package com.lanvonex.core.component.recording;

/**
 * Told whether the program's recording row is shown (View.VISIBLE) or not.
 */
public interface RecordingVisibilityListener {

    void updateRecordingVisibility(int visibility);
}
