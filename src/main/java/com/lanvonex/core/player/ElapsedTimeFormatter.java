/*
 * Measures time since construction on the monotonic elapsedRealtime clock and renders millisecond
 * values as seconds with exactly two decimals and no grouping. It uses one static US-locale
 * NumberFormat that each constructor call configures again.
 */
package com.lanvonex.core.player;

import android.os.SystemClock;

import com.google.android.exoplayer2.C;

import java.text.NumberFormat;
import java.util.Locale;

public final class ElapsedTimeFormatter {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    private final long startRealtime = SystemClock.elapsedRealtime();

    private static final NumberFormat TIME_FORMAT = NumberFormat.getInstance(Locale.US);

    public ElapsedTimeFormatter() {
        TIME_FORMAT.setMinimumFractionDigits(2);
        TIME_FORMAT.setMaximumFractionDigits(2);
        TIME_FORMAT.setGroupingUsed(false);
    }

    public final String getElapsedTimeString() {
        return formatTime(SystemClock.elapsedRealtime() - startRealtime);
    }

    public final String formatTime(long timeMs) {
        // The unset-time sentinel from ExoPlayer renders as "?" so that it never prints as a large
        // negative number.
        if (timeMs == C.TIME_UNSET) {
            return "?";
        } else {
            // Milliseconds are divided by 1000 in float, then formatted. For example, 1234 ms
            // gives 1.234, printed as 1.23.
            return TIME_FORMAT.format((double) ((float) timeMs / 1000f));
        }
    }
}
