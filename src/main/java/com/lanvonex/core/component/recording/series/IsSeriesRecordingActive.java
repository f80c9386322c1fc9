/*
 * Immutable value pairing a required teasable id with a flag saying whether series recording is
 * active for it. Equality, hashing and the text form all derive from both fields, so instances
 * with the same id and flag are interchangeable in comparisons and as map keys.
 */
package com.lanvonex.core.component.recording.series;

import kotlin.jvm.internal.Intrinsics;

public final class IsSeriesRecordingActive {
    private final String teasableId;
    private final boolean isSeriesRecordingActive;

    public IsSeriesRecordingActive(String teasableId, boolean isSeriesRecordingActive) {
        Intrinsics.checkParameterIsNotNull(teasableId, "teasableId");
        this.teasableId = teasableId;
        this.isSeriesRecordingActive = isSeriesRecordingActive;
    }

    public final String getTeasableId() {
        return this.teasableId;
    }

    /**
     * When the value 2 is set in mask, the flag is forced to false whatever was passed. For
     * example, mask 2 with true stores false, while mask 0 keeps the given value.
     */
    public IsSeriesRecordingActive(String teasableId, boolean isSeriesRecordingActive, int mask) {
        this(teasableId, (mask & 2) != 0 ? false : isSeriesRecordingActive);
    }

    public final boolean isSeriesRecordingActive() {
        return this.isSeriesRecordingActive;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits to true. Otherwise the other object must be this type, with an
        // equal id (null-safe) and the same flag.
        if (this != other) {
            if (other instanceof IsSeriesRecordingActive) {
                IsSeriesRecordingActive that = (IsSeriesRecordingActive) other;
                if (Intrinsics.areEqual((Object) this.teasableId, (Object) that.teasableId)) {
                    if (this.isSeriesRecordingActive == that.isSeriesRecordingActive) {
                        return true;
                    }

                    return false;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String teasableId = this.teasableId;
        // The hash is the id hash times 31, plus 1 for an active flag. For example, id "a" (hash
        // 97) active gives 97*31+1 = 3008.
        int result = (teasableId != null ? teasableId.hashCode() : 0) * 31;
        boolean seriesRecordingActive = this.isSeriesRecordingActive;
        return result + (seriesRecordingActive ? 1 : 0);
    }

    @Override
    public String toString() {
        return "IsSeriesRecordingActive(teasableId=" + this.teasableId + ", isSeriesRecordingActive=" + this.isSeriesRecordingActive + ")";
    }
}
