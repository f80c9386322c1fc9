/*
 * Turns the AppPreferences from appPreferencesProvider into an AppConfig through
 * SessionModule.createSession, and resolves the provider on every get().
 */
package com.lanvonex.core.di.app;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;

public final class SessionModuleFactory implements Factory<AppConfig> {
    private final SessionModule module;

    private final Provider<AppPreferences> appPreferencesProvider;

    public SessionModuleFactory(SessionModule module, Provider<AppPreferences> appPreferencesProvider) {
        assert module != null;
        this.module = module;
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    @Override
    public AppConfig get() {
        return provideSession();
    }

    /**
     * SessionModule.createSession constructs the AppConfig with new, so each call returns a
     * separate AppConfig and, with that class, the null check cannot trip. A subclass that
     * overrides createSession could still return null.
     */
    public AppConfig provideSession() {
        return Preconditions.checkNotNull(
                module.createSession(appPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppConfig> create(SessionModule module,
            Provider<AppPreferences> appPreferencesProvider) {
        return new SessionModuleFactory(module, appPreferencesProvider);
    }
}
