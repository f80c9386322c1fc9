/*
 * Immutable value that pairs the playlist duration in use with the maximum allowed, compared by
 * both fields.
 */
package com.lanvonex.core.component.recording.recordingnumber;

import org.joda.time.Duration;

import kotlin.jvm.internal.Intrinsics;

public final class RecordingDuration {
    private final Duration inUse;
    private final Duration max;

    @Override
    public boolean equals(Object object) {
        // Equal when both inUse and max match. The null branches never run, because the
        // constructor rejects null for both fields.
        return this != object ? (object instanceof RecordingDuration ? (
                this.inUse != null ? this.inUse.equals(((RecordingDuration) object).inUse) : ((RecordingDuration) object).inUse == null) && (
                this.max != null ? this.max.equals(((RecordingDuration) object).max) : ((RecordingDuration) object).max == null) : false) : true;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the inUse hash plus the max hash, which keeps it consistent with
        // equals.
        int fieldHash = this.inUse != null ? this.inUse.hashCode() : 0;
        int result = fieldHash * 31;
        fieldHash = this.max != null ? this.max.hashCode() : 0;
        return result + fieldHash;
    }

    @Override
    public String toString() {
        return "RecordingDuration(inUse=" + this.inUse + ", max=" + this.max + ')';
    }

    /**
     * Both durations are required; Intrinsics throws if either one is null.
     */
    public RecordingDuration(Duration inUse, Duration max) {
        Intrinsics.checkParameterIsNotNull(inUse, "inUse");
        Intrinsics.checkParameterIsNotNull(max, "max");
        this.inUse = inUse;
        this.max = max;
    }

    public final Duration getInUse() {
        return this.inUse;
    }

    public final Duration getMax() {
        return this.max;
    }
}
