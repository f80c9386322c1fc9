/*
 * Dagger factory that supplies TimeshiftPlayable.TimeshiftPlayableFactory, building a new one on
 * every get from the current values of its session-client and details-fragment-factory providers.
 */
package com.lanvonex.core.k.streams;

import com.lanvonex.core.component.details.DetailsFragmentFactory;
import com.lanvonex.core.k.streams.TimeshiftPlayable.TimeshiftPlayableFactory;
import com.lanvonex.core.service.retrofit.SessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeshiftPlayableFactory_Factory implements Factory {
    private final Provider<SessionService> zapiClientProvider;
    private final Provider<DetailsFragmentFactory> detailsFragmentFactoryProvider;

    @Override
    public Object get() {
        return newFactory();
    }

    public TimeshiftPlayableFactory_Factory(Provider<SessionService> zapiClientProvider, Provider<DetailsFragmentFactory> detailsFragmentFactoryProvider) {
        // Null providers are caught here only when Java assertions are enabled. Otherwise
        // newFactory fails on first use.
        assert zapiClientProvider != null;
        this.zapiClientProvider = zapiClientProvider;
        assert detailsFragmentFactoryProvider != null;
        this.detailsFragmentFactoryProvider = detailsFragmentFactoryProvider;
    }

    public TimeshiftPlayableFactory newFactory() {
        return new TimeshiftPlayableFactory(this.zapiClientProvider.get(), this.detailsFragmentFactoryProvider.get());
    }

    /**
     * Static entry point that wraps the two providers in this factory.
     */
    public static Factory<TimeshiftPlayableFactory> create(Provider<SessionService> zapiClientProvider, Provider<DetailsFragmentFactory> detailsFragmentFactoryProvider) {
        return new TimeshiftPlayableFactory_Factory(zapiClientProvider, detailsFragmentFactoryProvider);
    }
}
