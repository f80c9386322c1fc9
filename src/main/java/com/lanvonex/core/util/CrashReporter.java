/*
 * Process-wide holder for one crash logger; messages and throwables are forwarded once a logger is
 * set and are dropped without effect before that.
 */
package com.lanvonex.core.util;

import com.lanvonex.core.util.logging.ApiCache;

public final class CrashReporter {
    public static final CrashReporter INSTANCE = new CrashReporter();

    /**
     * Static, so the logger set through INSTANCE is seen by every caller, Logger included.
     */
    private static ApiCache crashLogger;

    private CrashReporter() {
    }

    public final void setCrashLogger(ApiCache crashLogger) {
        CrashReporter.crashLogger = crashLogger;
    }

    public final void logThrowable(Throwable throwable) {
        // Reading the field once into a local keeps the null check and the call on the same object
        // even if setCrashLogger runs in between.
        final ApiCache crashLogger = CrashReporter.crashLogger;
        if (crashLogger != null) {
            crashLogger.log(throwable);
        }
    }

    public final void logMessage(String message, Throwable throwable) {
        final ApiCache crashLogger = CrashReporter.crashLogger;
        if (crashLogger != null) {
            crashLogger.log(message, throwable);
        }
    }
}
