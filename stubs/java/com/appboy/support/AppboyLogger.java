// Stand-in for the Appboy (Braze) messaging SDK, not the SDK. Logs through android.util.Log.
package com.appboy.support;

import android.util.Log;

public final class AppboyLogger {
    private static int logLevel = Log.INFO;

    private AppboyLogger() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static String getAppboyLogTag(Class<?> classForTag) {
        return "Appboy v0 ." + classForTag.getName();
    }

    public static int w(String tag, String msg, Throwable tr) {
        return logLevel <= Log.WARN ? Log.w(tag, msg, tr) : 0;
    }
}
