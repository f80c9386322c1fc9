/*
 * Two separate int callbacks, one for the progress and one for the length.
 */
package com.lanvonex.core.component.recording;

/**
 * Receives the watched position and the length of the program's recording.
 */
public interface RecordingCountListener {

    void onRecordingProgress(int progress);

    void onRecordingLength(int length);
}
