// Stand-in for Crashlytics (com.crashlytics.android), not the library: what would be reported goes to
// the Android log.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        if (throwable != null) {
            Log.w(TAG, "non-fatal", throwable);
        }
    }
}
