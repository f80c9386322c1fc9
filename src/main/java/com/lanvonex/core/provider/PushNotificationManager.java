/*
 * Wraps the Appboy SDK for custom events and user identity. The SDK instance is fetched only when
 * config enables push at construction time. Every public method checks pushEnabled first and
 * otherwise logs a debug line and returns, so the null appboy field is never dereferenced.
 * getAppboyUser returns null in that case, and callers must handle it.
 */
package com.lanvonex.core.provider;

import android.content.Context;

import com.appboy.AppboyUser;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.util.Logger;

@SuppressWarnings("unused")
public class PushNotificationManager {

    public static final String TAG = "p";
    private final boolean pushEnabled;

    private final com.appboy.Appboy appboy; // AppBoy SDK is available only when pushEnabled is set to true.
    private final StringProvider stringProvider;

    PushNotificationManager(Context context, StringProvider stringProvider, AppConfig config) {
        // Read once; a later change to the config flag does not affect an existing manager.
        pushEnabled = config.isPushEnabled();
        this.appboy = pushEnabled ? com.appboy.Appboy.getInstance(context) : null;
        if (this.appboy != null) {
            com.appboy.support.AppboyLogger.setLogLevel(5);
        }
        this.stringProvider = stringProvider;
    }

    public void logCustomEvent(int logStringId) {
        if (!pushEnabled) {
            Logger.debug(TAG, "no support for push notification");
            return;
        }
        // The resource id is resolved to its text, and that text becomes the event name sent to
        // the SDK.
        String logMessage = stringProvider.getString(logStringId);
        Logger.debug(TAG, "logging Appboy custom event: " + logMessage);
        appboy.logCustomEvent(logMessage);
    }


    public AppboyUser getAppboyUser() {
        if (!pushEnabled) {
            Logger.debug(TAG, "no support for push notification");
            return null;
        }
        return appboy.getCurrentUser();
    }

    public void setUserId(String userId) {
        if (!pushEnabled) {
            Logger.debug(TAG, "no support for push notification");
            return;
        }
        appboy.changeUser(userId);
    }

    public void setUserAttribute(String key, String value) {
        if (!pushEnabled) {
            Logger.debug(TAG, "no support for push notification");
            return;
        }
        appboy.getCurrentUser().setCustomUserAttribute(key, value);
    }
}
