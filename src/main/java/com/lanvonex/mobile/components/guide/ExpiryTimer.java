/*
 * Measures elapsed time from a start point read off the injected Clock and reports expiry once
 * more than two hours have passed since that start.
 */
package com.lanvonex.mobile.components.guide;

import android.text.format.DateUtils;

import com.lanvonex.core.provider.Clock;

public class ExpiryTimer {
    private final Clock clock;
    private long startMillis;

    public ExpiryTimer(Clock clock) {
        this.clock = clock;
    }

    public void reset() {
        startMillis = 0;
    }

    public boolean isExpired() {
        // The comparison is strict, so exactly 7,200,000 ms after start is not yet expired; after
        // reset the start is 0, so the raw clock reading itself is compared against the limit.
        return clock.currentTimeMillis() - startMillis > DateUtils.HOUR_IN_MILLIS * 2;
    }

    public void start() {
        startMillis = clock.currentTimeMillis();
    }
}
