/*
 * Dagger factory for LiveStream.LiveStreamFactory. The constructor stores a session-service
 * provider and a details-factory provider. Each get() call goes through newInstance, which reads
 * both providers again and builds a new factory from the pair, so successive calls return distinct
 * objects.
 */
package com.lanvonex.core.k.streams;

import com.lanvonex.core.component.details.DetailsFragmentFactory;
import com.lanvonex.core.service.retrofit.SessionService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LiveStreamFactoryProvider implements Factory<LiveStream.LiveStreamFactory> {
    private final javax.inject.Provider<SessionService> zapiClientProvider;

    private final Provider<DetailsFragmentFactory> detailsFactoryProvider;

    /**
     * Returns a new {@link LiveStream.LiveStreamFactory}.
     */
    @Override
    public LiveStream.LiveStreamFactory get() {

        return newInstance();
    }


    public LiveStreamFactoryProvider(javax.inject.Provider<SessionService> zapiClientProvider, javax.inject.Provider<DetailsFragmentFactory> detailsFactoryProvider) {
        // Null checks apply only when the JVM runs with assertions enabled; without them, a null
        // provider surfaces later as a failure in newInstance.
        assert zapiClientProvider != null;
        this.zapiClientProvider = zapiClientProvider;
        assert detailsFactoryProvider != null;
        this.detailsFactoryProvider = detailsFactoryProvider;
    }

    public LiveStream.LiveStreamFactory newInstance() {
        return new LiveStream.LiveStreamFactory(zapiClientProvider.get(), detailsFactoryProvider.get());
    }

    /**
     * Static creation hook that wraps the two providers; neither is read until get is called.
     */
    public static Factory<LiveStream.LiveStreamFactory> create(javax.inject.Provider<SessionService> zapiClientProvider, javax.inject.Provider<DetailsFragmentFactory> detailsFactoryProvider) {
        return new LiveStreamFactoryProvider(zapiClientProvider, detailsFactoryProvider);
    }
}
