/*
 * Creates a new java.util.Timer per call, optionally on a daemon thread.
 */
package com.lanvonex.core.util;

import java.util.Timer;

public final class TimerFactory {

    public Timer createTimer(boolean isDaemon) {
        return new Timer(isDaemon);
    }

}
