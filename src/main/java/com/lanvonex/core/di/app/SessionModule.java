package com.lanvonex.core.di.app;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;

/**
 * Creates a session from a preferences object.
 */
public class SessionModule {
    /**
     * Returns a new AppConfig on every call, wrapping the given preferences without checking them
     * for null.
     */
    public AppConfig createSession(AppPreferences sessionPrefs) {
        return new AppConfig(sessionPrefs);
    }
}
