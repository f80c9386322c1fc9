/*
 * Dagger factory that builds a CatalogPrefs from an injected Context provider. Each get() creates
 * a fresh instance with no caching, so any scoping must come from the component that uses it.
 */
package com.lanvonex.core.legal;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CatalogPrefsFactory implements Factory<CatalogPrefs> {
    private final Provider<Context> contextProvider;

    @Override
    public CatalogPrefs get() {
        return newInstance();
    }

    public CatalogPrefsFactory(Provider<Context> provider) {
        assert (provider != null);
        this.contextProvider = provider;
    }

    public CatalogPrefs newInstance() {
        return new CatalogPrefs(this.contextProvider.get());
    }

    public static Factory<CatalogPrefs> create(Provider<Context> provider) {
        return new CatalogPrefsFactory(provider);
    }
}
