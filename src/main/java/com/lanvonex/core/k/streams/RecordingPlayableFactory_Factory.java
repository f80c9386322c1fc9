/*
 * Dagger factory that supplies RecordingPlayable.RecordingPlayableFactory. On every get it pulls a
 * fresh session client, details-fragment factory and date utilities from its three providers and
 * builds a new factory, with no caching here.
 */
package com.lanvonex.core.k.streams;

import com.lanvonex.core.component.details.DetailsFragmentFactory;
import com.lanvonex.core.k.streams.RecordingPlayable.RecordingPlayableFactory;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.DateUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingPlayableFactory_Factory implements Factory {
    private final Provider<SessionService> zapiClientProvider;
    private final Provider<DetailsFragmentFactory> detailsFragmentFactoryProvider;
    private final Provider<DateUtils> utilsProvider;

    @Override
    public Object get() {
        return newFactory();
    }

    public RecordingPlayableFactory_Factory(Provider<SessionService> zapiClientProvider, Provider<DetailsFragmentFactory> detailsFragmentFactoryProvider, Provider<DateUtils> utilsProvider) {
        // These asserts reject null providers only when Java assertions are enabled. Otherwise a
        // null provider fails later, inside newFactory.
        assert zapiClientProvider != null;
        this.zapiClientProvider = zapiClientProvider;
        assert detailsFragmentFactoryProvider != null;
        this.detailsFragmentFactoryProvider = detailsFragmentFactoryProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
    }

    public RecordingPlayableFactory newFactory() {
        return new RecordingPlayableFactory(this.zapiClientProvider.get(), this.detailsFragmentFactoryProvider.get(), this.utilsProvider.get());
    }

    /**
     * Static entry point that wraps the three providers. Each get on the result builds another
     * RecordingPlayableFactory.
     */
    public static Factory<RecordingPlayableFactory> create(Provider<SessionService> zapiClientProvider, Provider<DetailsFragmentFactory> detailsFragmentFactoryProvider, Provider<DateUtils> utilsProvider) {
        return new RecordingPlayableFactory_Factory(zapiClientProvider, detailsFragmentFactoryProvider, utilsProvider);
    }
}
