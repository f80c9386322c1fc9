/*
 * Converts between epoch milliseconds and Joda Instant in both directions; toEpochMillis needs a
 * non-null Instant.
 */
package com.lanvonex.core.room;

import org.joda.time.Instant;

public final class InstantConverter {

    public final Instant fromEpochMillis(long epochMillis) {
        return new Instant(epochMillis);
    }

    public final long toEpochMillis(Instant instant) {
        return instant.getMillis();
    }
}
