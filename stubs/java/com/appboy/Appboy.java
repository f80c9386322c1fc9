// Stand-in for the Appboy (Braze) messaging SDK, not the SDK. Nothing is sent anywhere: the
// stand-in keeps what it was told (the configuration, the current user, the custom events logged).
package com.appboy;

import android.content.Context;

import com.appboy.configuration.AppboyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Appboy {
    private static Appboy instance;
    private static AppboyConfig config;

    private final List<String> customEvents = new ArrayList<>();
    private AppboyUser currentUser = new AppboyUser(null);

    private Appboy() {
    }

    public static synchronized boolean configure(Context context, AppboyConfig appboyConfig) {
        config = appboyConfig;
        return true;
    }

    public static synchronized AppboyConfig getConfiguration() {
        return config;
    }

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    public synchronized void logCustomEvent(String eventName) {
        customEvents.add(eventName);
    }

    public synchronized List<String> getLoggedCustomEvents() {
        return Collections.unmodifiableList(new ArrayList<>(customEvents));
    }

    public synchronized AppboyUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void changeUser(String userId) {
        if (userId != null && !userId.equals(currentUser.getUserId())) {
            currentUser = new AppboyUser(userId);
        }
    }
}
