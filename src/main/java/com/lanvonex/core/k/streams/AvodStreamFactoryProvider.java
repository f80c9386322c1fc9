/*
 * Dagger factory that builds AvodStream.AvodStreamFactory objects from two injected providers.
 * Each get() goes through newInstance, which asks both providers for a value afresh and wraps the
 * pair in a new factory, so nothing is cached here.
 */
package com.lanvonex.core.k.streams;

import com.lanvonex.core.component.details.DetailsFragmentFactory;
import com.lanvonex.core.service.retrofit.SessionService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AvodStreamFactoryProvider implements Factory<AvodStream.AvodStreamFactory> {
    private final javax.inject.Provider<SessionService> zapiClientProvider;

    private final Provider<DetailsFragmentFactory> detailsFactoryProvider;

    /**
     * Returns a new {@link AvodStream.AvodStreamFactory}.
     */
    @Override
    public AvodStream.AvodStreamFactory get() {

        return newInstance();
    }


    public AvodStreamFactoryProvider(javax.inject.Provider<SessionService> zapiClientProvider, javax.inject.Provider<DetailsFragmentFactory> detailsFactoryProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later, in newInstance.
        assert zapiClientProvider != null;
        this.zapiClientProvider = zapiClientProvider;
        assert detailsFactoryProvider != null;
        this.detailsFactoryProvider = detailsFactoryProvider;
    }

    public AvodStream.AvodStreamFactory newInstance() {
        return new AvodStream.AvodStreamFactory(zapiClientProvider.get(), detailsFactoryProvider.get());
    }

    /**
     * Static entry point that wraps the providers without calling them.
     */
    public static Factory<AvodStream.AvodStreamFactory> create(javax.inject.Provider<SessionService> zapiClientProvider, javax.inject.Provider<DetailsFragmentFactory> detailsFactoryProvider) {
        return new AvodStreamFactoryProvider(zapiClientProvider, detailsFactoryProvider);
    }
}
