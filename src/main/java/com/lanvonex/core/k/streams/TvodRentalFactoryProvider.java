/*
 * Supplies TvodRentalStream.Factory instances for dependency injection. It holds three
 * javax.inject providers, and on each get() it pulls the current session service, session
 * preferences and broadcast helper from them and wraps them in a new factory. The static create
 * method builds this provider from the three injected providers.
 */
package com.lanvonex.core.k.streams;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.service.retrofit.SessionService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TvodRentalFactoryProvider implements Factory {
    private final Provider<SessionService> zapiClientProvider;
    private final Provider<SessionPrefs> sessionPrefsProvider;
    private final Provider<BroadcastHelper> broadcastManagerProviderProvider;

    @Override
    public Object get() {
        // Each call builds a fresh TvodRentalStream.Factory and nothing is cached here, so any
        // sharing of instances depends on what the three providers return.
        return createFactory();
    }

    public TvodRentalFactoryProvider(Provider<SessionService> zapiClientProvider, Provider<SessionPrefs> sessionPrefsProvider, Provider<BroadcastHelper> broadcastManagerProviderProvider) {
        // These checks only run when Java assertions are enabled at run time; otherwise the value
        // is stored unchecked.
        assert zapiClientProvider != null;

        this.zapiClientProvider = zapiClientProvider;
        assert sessionPrefsProvider != null;

        this.sessionPrefsProvider = sessionPrefsProvider;
        assert broadcastManagerProviderProvider != null;

        this.broadcastManagerProviderProvider = broadcastManagerProviderProvider;
    }

    public TvodRentalStream.Factory createFactory() {
        // The providers are only read here, when a factory is created, and not when this provider
        // object is constructed.
        return new TvodRentalStream.Factory(this.zapiClientProvider.get(), this.sessionPrefsProvider.get(), this.broadcastManagerProviderProvider.get());
    }

    public static Factory<TvodRentalStream.Factory> create(Provider<SessionService> zapiClientProvider, Provider<SessionPrefs> sessionPrefsProvider, Provider<BroadcastHelper> broadcastManagerProviderProvider) {
        return new TvodRentalFactoryProvider(zapiClientProvider, sessionPrefsProvider, broadcastManagerProviderProvider);
    }

}
