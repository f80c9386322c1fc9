package com.lanvonex.core.di.app;

import javax.a.a_2;

import a.a.b_2;
import a.a.d;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;

/**
 * Each get() builds a fresh AppConfig from the current AppPreferences, following
 * SessionModule.createSession.
 */
public final class SessionModuleFactory implements b_2<AppConfig> {
    private final SessionModule module;

    private final a_2<AppPreferences> sessionProvider;

    /**
     * Java asserts run only when assertions are enabled, so a null argument may otherwise go
     * unnoticed until get().
     */
    public SessionModuleFactory(SessionModule module, a_2<AppPreferences> sessionProvider) {
        assert module != null;
        this.module = module;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public AppConfig get() {
        return provideSession();
    }

    /**
     * Resolves the preferences provider on every call, so each result wraps whatever
     * AppPreferences it supplies at that moment.
     */
    public AppConfig provideSession() {
        return d.a(
                module.createSession(sessionProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<AppConfig> create(SessionModule module,
            a_2<AppPreferences> sessionProvider) {
        return new SessionModuleFactory(module, sessionProvider);
    }
}
