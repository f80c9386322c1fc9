/*
 * Dagger factory that builds a CastRouteSelector from an AppPreferences provider and a
 * StringProvider provider. Each get() call makes a new selector from values fetched from the
 * providers at that moment; the static create only wraps the providers in a factory.
 */
package com.lanvonex.mobile.cast;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.provider.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastRouteSelectorFactory implements Factory<CastRouteSelector> {
    private final Provider<AppPreferences> appPrefsProvider;
    private final Provider<StringProvider> stringProviderProvider;

    @Override
    public CastRouteSelector get() {
        return create();
    }

    /**
     * The asserts run only when JVM assertions are enabled; otherwise a null provider is accepted
     * here and throws later when create() calls get() on it.
     */
    public CastRouteSelectorFactory(Provider<AppPreferences> appPrefsProvider, Provider<StringProvider> stringProviderProvider) {
        assert appPrefsProvider != null;
        this.appPrefsProvider = appPrefsProvider;
        assert stringProviderProvider != null;
        this.stringProviderProvider = stringProviderProvider;
    }

    public CastRouteSelector create() {
        return new CastRouteSelector(appPrefsProvider.get(), stringProviderProvider.get());
    }

    public static Factory<CastRouteSelector> create(Provider<AppPreferences> appPrefsProvider, Provider<StringProvider> stringProviderProvider) {
        return new CastRouteSelectorFactory(appPrefsProvider, stringProviderProvider);
    }
}
