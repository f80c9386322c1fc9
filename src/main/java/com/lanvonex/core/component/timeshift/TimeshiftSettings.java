/*
 * Immutable value describing one timeshift window: its size and left edge in milliseconds, the
 * registration time in seconds, the watch-request flag, the allowed quality and whether forward
 * seeking is allowed. Timeshift swaps in a new instance for each change. The no-argument
 * constructor yields the unset state, with -1 marking the missing numbers. equals and hashCode
 * both use all six fields, so two snapshots with the same values are interchangeable.
 */
package com.lanvonex.core.component.timeshift;

import android.support.annotation.NonNull;

import com.lanvonex.core.model.QualityLevel;

import java.util.Objects;

public final class TimeshiftSettings {

    /**
     * Marks a number that was never set; the same -1 serves the int field and the long fields.
     */
    private static final int GONE = -1;

    private final long timeWindowSizeInMs;
    private final int registeredAtInSec;
    private final long timeWindowLeftEdgeInMs;
    private final boolean watchRequestSuccessful;
    private final QualityLevel allowedQuality;
    private final boolean forwardSeekingAllowed;

    public TimeshiftSettings(long timeWindowSizeInMs, int registeredAtInSec,
                             long timeWindowLeftEdgeInMs, boolean watchRequestSuccessful,
                             @NonNull QualityLevel allowedQuality, boolean forwardSeekingAllowed) {
        this.timeWindowSizeInMs = timeWindowSizeInMs;
        this.registeredAtInSec = registeredAtInSec;
        this.timeWindowLeftEdgeInMs = timeWindowLeftEdgeInMs;
        this.watchRequestSuccessful = watchRequestSuccessful;
        this.allowedQuality = allowedQuality;
        this.forwardSeekingAllowed = forwardSeekingAllowed;
    }

    public TimeshiftSettings() {
        // Sets size, registration time and left edge to -1, both flags to false and the quality to
        // UNKNOWN, so isValid returns false.
        this(GONE, GONE, GONE, false, QualityLevel.UNKNOWN, false);
    }

    public long getTimeWindowSizeInMs() {
        return timeWindowSizeInMs;
    }

    public int getRegisteredAtInSec() {
        return registeredAtInSec;
    }

    public long getTimeWindowLeftEdgeInMs() {
        return timeWindowLeftEdgeInMs;
    }

    public boolean isWatchRequestSuccessful() {
        return watchRequestSuccessful;
    }

    public QualityLevel getAllowedQuality() {
        return allowedQuality;
    }

    public boolean isForwardSeekingAllowed() {
        return forwardSeekingAllowed;
    }

    public boolean isValid() {
        // Only the left edge and the registration time are checked; a window size of -1 with both
        // of those set still counts as valid.
        return GONE != timeWindowLeftEdgeInMs && GONE != registeredAtInSec;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeshiftSettings)) {
            return false;
        }
        TimeshiftSettings settings = (TimeshiftSettings) o;
        // Objects.equals boxes the primitives, so they compare by value; an allowedQuality that is
        // null on both sides still matches.
        return Objects.equals(timeWindowSizeInMs, settings.timeWindowSizeInMs)
                && Objects.equals(registeredAtInSec, settings.registeredAtInSec)
                && Objects.equals(timeWindowLeftEdgeInMs, settings.timeWindowLeftEdgeInMs)
                && Objects.equals(watchRequestSuccessful, settings.watchRequestSuccessful)
                && Objects.equals(allowedQuality, settings.allowedQuality)
                && Objects.equals(forwardSeekingAllowed, settings.forwardSeekingAllowed);
    }

    @Override
    public int hashCode() {
        // Multiplying by 31 before each field makes field order matter. Equal objects get equal
        // hashes because the same six fields feed both methods.
        int hash = Long.valueOf(timeWindowSizeInMs).hashCode();
        hash = hash * 31 + registeredAtInSec;
        hash = hash * 31 + Long.valueOf(timeWindowLeftEdgeInMs).hashCode();
        hash = hash * 31 + (watchRequestSuccessful ? 1 : 0);
        hash = hash * 31 + (allowedQuality != null ? allowedQuality.hashCode() : 0);
        hash = hash * 31 + (forwardSeekingAllowed ? 1 : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "Settings("
                + "timeWindowSizeInMs=" + timeWindowSizeInMs
                + ", registeredAtInSec=" + registeredAtInSec
                + ", timeWindowLeftEdgeInMs=" + timeWindowLeftEdgeInMs
                + ", watchRequestSuccessful=" + watchRequestSuccessful
                + ", allowedQuality=" + allowedQuality
                + ", isForwardSeekingAllowed=" + forwardSeekingAllowed
                + ')';
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public TimeshiftSettings(long timeWindowSizeInMs, int registeredAtInSec,
                             long timeWindowLeftEdgeInMs, boolean watchRequestSuccessful,
                             QualityLevel allowedQuality, boolean forwardSeekingAllowed,
                             int mask) {
        // E.g. mask 6 sets bits 2 and 4, so the registration time and left edge become -1 and the
        // result fails isValid; mask 0 passes every argument through.
        this(
                (mask & 1) != 0 ? GONE : timeWindowSizeInMs,
                (mask & 2) != 0 ? GONE : registeredAtInSec,
                (mask & 4) != 0 ? GONE : timeWindowLeftEdgeInMs,
                (mask & 8) != 0 ? false : watchRequestSuccessful,
                (mask & 16) != 0 ? QualityLevel.UNKNOWN : allowedQuality,
                (mask & 32) != 0 ? false : forwardSeekingAllowed
        );
    }
}
