/*
 * Lockout state with a visible countdown: blockedUntil is the end time in epoch milliseconds, and
 * duration is the full block length that the presenter uses as the denominator of the progress
 * value.
 */
package com.lanvonex.core.component.pin;

import com.lanvonex.core.model.watchintent.WatchIntent;

public final class PinBlockedState extends PinState {

    private final long blockedUntil;
    private final long duration;

    public PinBlockedState(long blockedUntil, long duration, WatchIntent watchIntent) {
        super(watchIntent);
        this.blockedUntil = blockedUntil;
        this.duration = duration;
    }

    public long getBlockedUntil() {
        return blockedUntil;
    }

    public long getDuration() {
        return duration;
    }

}
