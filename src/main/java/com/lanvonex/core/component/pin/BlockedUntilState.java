/*
 * Pin state that locks entry until blockedUntil, a wall-clock time in epoch milliseconds; the
 * presenter schedules a reset for that moment and ignores negative values.
 */
package com.lanvonex.core.component.pin;

import com.lanvonex.core.model.watchintent.WatchIntent;

public final class BlockedUntilState extends PinState {

    private final long blockedUntil;

    public BlockedUntilState(long blockedUntil, WatchIntent watchIntent) {
        super(watchIntent);
        this.blockedUntil = blockedUntil;
    }

    public long getBlockedUntil() {
        return blockedUntil;
    }

}
