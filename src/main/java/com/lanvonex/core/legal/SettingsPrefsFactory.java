/*
 * Dagger factory that builds SettingsPrefs from a Context provider and a GsonProvider provider.
 * Each get() pulls a fresh value from both providers and constructs a new SettingsPrefs. The
 * resulting instances share the preferences file, but each has its own listener list and its own
 * change callback.
 */
package com.lanvonex.core.legal;

import android.content.Context;

import com.lanvonex.core.service.GsonProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingsPrefsFactory implements Factory<SettingsPrefs> {
    private final Provider<Context> contextProvider;
    private final Provider<GsonProvider> gsonProviderProvider;

    @Override
    public SettingsPrefs get() {
        return newInstance();
    }

    public SettingsPrefsFactory(Provider<Context> provider, Provider<GsonProvider> provider2) {
        assert (provider != null);
        this.contextProvider = provider;
        assert (provider2 != null);
        this.gsonProviderProvider = provider2;
    }

    public SettingsPrefs newInstance() {
        return new SettingsPrefs(this.contextProvider.get(), this.gsonProviderProvider.get());
    }

    public static Factory<SettingsPrefs> create(Provider<Context> provider, Provider<GsonProvider> provider2) {
        return new SettingsPrefsFactory(provider, provider2);
    }
}
