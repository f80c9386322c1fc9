/*
 * Tracks which recordings are selected by id, a separate recording count, and whether edit mode is
 * on. Entering or leaving edit mode, resetting and replacing the ids all clear the selection
 * first.
 */
package com.lanvonex.core.component.hub.options;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * For UI component state
 */
public final class RecordingSelectionState {
    /**
     * Set independently of selectedRecordings; nothing here ties it to the size of the selection.
     */
    private int recordingCount;
    private boolean inEditMode;
    private final Set<Long> selectedRecordings = new HashSet<>();

    public int getRecordingCount() {
        return recordingCount;
    }

    public void setRecordingCount(int count) {
        this.recordingCount = count;
    }

    public void toggleRecording(long recordingId) {
        // Toggling the same id twice leaves the selection as it was.
        if (selectedRecordings.contains(recordingId)) {
            selectedRecordings.remove(recordingId);
        } else {
            selectedRecordings.add(recordingId);
        }
    }


    public void setRecordingIds(List<Long> recordingIds) {
        // Leaves edit mode as a side effect before loading the new ids; duplicates in the list
        // collapse into one entry.
        this.exitEditMode();
        this.selectedRecordings.addAll(recordingIds);
    }

    public void enterEditMode() {
        inEditMode = true;
        selectedRecordings.clear();
    }

    public void exitEditMode() {
        inEditMode = false;
        selectedRecordings.clear();
    }

    public void reset() {
        exitEditMode();
    }

    public boolean isInEditMode() {
        return this.inEditMode;
    }

    public List<Long> getRecordingIds() {
        // Returns a separate list, whose order follows the HashSet and is not fixed.
        return kotlin.collections.CollectionsKt.toList(selectedRecordings);
    }

}
