/*
 * Dagger factory for RecallStream.RecallStreamFactory. It keeps a session-service provider and a
 * details-factory provider, and every get() delegates to newInstance. newInstance reads both
 * providers on each call and wraps the results in a new factory, so this class holds no factory
 * between calls.
 */
package com.lanvonex.core.k.streams;

import com.lanvonex.core.component.details.DetailsFragmentFactory;
import com.lanvonex.core.service.retrofit.SessionService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecallStreamFactoryProvider implements Factory<RecallStream.RecallStreamFactory> {
    private final javax.inject.Provider<SessionService> zapiClientProvider;

    private final Provider<DetailsFragmentFactory> detailsFactoryProvider;

    /**
     * Returns a new {@link RecallStream.RecallStreamFactory}.
     */
    @Override
    public RecallStream.RecallStreamFactory get() {

        return newInstance();
    }


    public RecallStreamFactoryProvider(javax.inject.Provider<SessionService> zapiClientProvider, javax.inject.Provider<DetailsFragmentFactory> detailsFactoryProvider) {
        // These checks apply only when the JVM has assertions enabled; otherwise a null provider
        // is accepted here and fails on the first newInstance call.
        assert zapiClientProvider != null;
        this.zapiClientProvider = zapiClientProvider;
        assert detailsFactoryProvider != null;
        this.detailsFactoryProvider = detailsFactoryProvider;
    }

    public RecallStream.RecallStreamFactory newInstance() {
        return new RecallStream.RecallStreamFactory(zapiClientProvider.get(), detailsFactoryProvider.get());
    }

    /**
     * Static factory method that wraps the providers; neither is read until get is called.
     */
    public static Factory<RecallStream.RecallStreamFactory> create(javax.inject.Provider<SessionService> zapiClientProvider, javax.inject.Provider<DetailsFragmentFactory> detailsFactoryProvider) {
        return new RecallStreamFactoryProvider(zapiClientProvider, detailsFactoryProvider);
    }
}
