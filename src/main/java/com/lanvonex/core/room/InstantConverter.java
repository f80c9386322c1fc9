package com.lanvonex.core.room;

import org.joda.time.l;

/**
 * Room type converter that stores instants as epoch milliseconds.
 */
public final class InstantConverter {

    public final l fromEpochMillis(long epochMillis) {
        return new l(epochMillis);
    }

    public final long toEpochMillis(l instant) {
        return instant.d();
    }
}
