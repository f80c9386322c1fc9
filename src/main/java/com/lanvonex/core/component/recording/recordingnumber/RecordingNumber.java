/*
 * Immutable value that holds everything the recording-number display needs: an optional duration
 * part and a required size part, compared by both.
 */
package com.lanvonex.core.component.recording.recordingnumber;

import kotlin.jvm.internal.Intrinsics;

public final class RecordingNumber {

    /**
     * Null when the session sets no maximum playlist duration; the presenter then falls back to
     * the size.
     */
    private final RecordingDuration recordingDuration;
    private final RecordingSize recordingSize;

    @Override
    public boolean equals(Object object) {
        // The duration is compared with an explicit null check. The size is compared with
        // Intrinsics.areEqual, which also treats two nulls as equal.
        return this != object ? (object instanceof com.lanvonex.core.component.recording.recordingnumber.RecordingNumber ? (
                this.recordingDuration != null ? this.recordingDuration.equals(((com.lanvonex.core.component.recording.recordingnumber.RecordingNumber) object).recordingDuration) : ((com.lanvonex.core.component.recording.recordingnumber.RecordingNumber) object).recordingDuration == null) && Intrinsics
                .areEqual(this.recordingSize, ((com.lanvonex.core.component.recording.recordingnumber.RecordingNumber) object).recordingSize) : false) : true;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the duration hash (0 when the duration is null) plus the size hash.
        int fieldHash = this.recordingDuration != null ? this.recordingDuration.hashCode() : 0;
        int result = fieldHash * 31;
        fieldHash = this.recordingSize != null ? this.recordingSize.hashCode() : 0;
        return result + fieldHash;
    }

    @Override
    public String toString() {
        return "RecordingNumber(recordingDuration=" + this.recordingDuration + ", recordingSize=" + this.recordingSize + ')';
    }

    /**
     * Only the size is checked for null, so callers may pass a null duration.
     */
    public RecordingNumber(RecordingDuration recordingDuration, RecordingSize recordingSize) {
        Intrinsics.checkParameterIsNotNull(recordingSize, "recordingSize");
        this.recordingDuration = recordingDuration;
        this.recordingSize = recordingSize;
    }

    public final RecordingDuration getRecordingDuration() {
        return this.recordingDuration;
    }

    public final RecordingSize getRecordingSize() {
        return this.recordingSize;
    }
}
