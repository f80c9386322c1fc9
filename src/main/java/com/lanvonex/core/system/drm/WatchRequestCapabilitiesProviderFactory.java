/*
 * Dagger factory that builds WatchRequestCapabilitiesProvider from two injected providers. Each
 * get call pulls a CastWrapper and a DrmCapabilitiesProvider from them, so what each instance
 * receives depends on how those bindings are scoped.
 */
package com.lanvonex.core.system.drm;

import com.lanvonex.core.cast.CastWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchRequestCapabilitiesProviderFactory implements Factory<WatchRequestCapabilitiesProvider> {
    private final Provider<DrmCapabilitiesProvider> drmCapabilitiesProvider;
    private final Provider<CastWrapper> castWrapperProvider;

    @Override
    public WatchRequestCapabilitiesProvider get() {
        return createInstance();
    }

    public WatchRequestCapabilitiesProviderFactory(Provider<CastWrapper> castWrapperProvider, Provider<DrmCapabilitiesProvider> drmCapabilitiesProvider) {
        // These null checks run only when assertions are enabled; otherwise a null provider
        // surfaces later, when createInstance calls get on it.
        assert castWrapperProvider != null;
        this.castWrapperProvider = castWrapperProvider;
        assert drmCapabilitiesProvider != null;
        this.drmCapabilitiesProvider = drmCapabilitiesProvider;
    }

    public WatchRequestCapabilitiesProvider createInstance() {
        // The providers are queried here, not in the constructor, so every instance is built from
        // what the bindings supply at that moment.
        return new WatchRequestCapabilitiesProvider(castWrapperProvider.get(), drmCapabilitiesProvider.get());
    }

    /**
     * The argument order is cast provider first and DRM provider second, matching the constructor.
     */
    public static Factory<WatchRequestCapabilitiesProvider> create(Provider<CastWrapper> castWrapperProvider, Provider<DrmCapabilitiesProvider> drmCapabilitiesProvider) {
        return new WatchRequestCapabilitiesProviderFactory(castWrapperProvider, drmCapabilitiesProvider);
    }
}
