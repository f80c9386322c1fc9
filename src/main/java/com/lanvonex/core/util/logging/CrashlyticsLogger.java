/*
 * Sends logs to Crashlytics. The constructor starts Fabric with the Crashlytics kit, so it must
 * run before any log call. Messages go to the Crashlytics log and throwables are recorded as
 * non-fatal exceptions.
 */
package com.lanvonex.core.util.logging;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public final class CrashlyticsLogger implements ApiCache {
    public CrashlyticsLogger(final Context context) {
        Fabric.with(new Fabric.Builder(context)
                .kits(new Crashlytics())
                .build());
    }

    @Override
    public void log(final Throwable throwable) {
        Crashlytics.logException(throwable);
    }

    @Override
    public void log(final String msg, final Throwable throwable) {
        // The message is logged before the exception is recorded, so it goes with that report.
        Crashlytics.log(msg);
        log(throwable);
    }

    @Override
    public void log(final String screenName) {
        Crashlytics.log(screenName);
    }
}
