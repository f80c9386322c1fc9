/*
 * Immutable value pairing a recording with a flag saying whether it is the item now playing.
 * Equality, hash and text form all cover both fields, so two instances are equal only when their
 * recordings are equal and their flags match.
 */
package com.lanvonex.core.component.hub.collection;

import com.lanvonex.core.model.RecordingInfo;

import kotlin.jvm.internal.Intrinsics;

public final class IsRecordingPlaying {
    private final RecordingInfo recordingInfo;
    private final boolean isPlaying;

    public IsRecordingPlaying(RecordingInfo recordingInfo, boolean isPlaying) {
        // The recording must be non-null. The flag is a primitive and needs no check.
        Intrinsics.checkParameterIsNotNull(recordingInfo, "recordingInfo");
        this.recordingInfo = recordingInfo;
        this.isPlaying = isPlaying;
    }

    public final RecordingInfo getRecordingInfo() {
        return this.recordingInfo;
    }

    public final boolean isPlaying() {
        return this.isPlaying;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof IsRecordingPlaying) {
            IsRecordingPlaying isRecordingPlaying = (IsRecordingPlaying) obj;
            if (Intrinsics.areEqual(this.recordingInfo, isRecordingPlaying.recordingInfo)) {
                if (this.isPlaying == isRecordingPlaying.isPlaying) {
                    return true;
                }
            }
        }
        return false;
    }

    public int hashCode() {
        RecordingInfo recordingInfo = this.recordingInfo;
        // The hash is the recording's hash times 31, plus 1 when playing and 0 otherwise. For
        // example, a recording hashing to 7 gives 217 when not playing and 218 when playing.
        int hashCode = (recordingInfo != null ? recordingInfo.hashCode() : 0) * 31;
        boolean z = this.isPlaying;
        if (z) {
            z = true;
        }
        return hashCode + (z ? 1 : 0);
    }

    public String toString() {
        return "IsRecordingPlaying(recordingInfo=" + this.recordingInfo + ", isPlaying=" + this.isPlaying + ")";
    }
}
