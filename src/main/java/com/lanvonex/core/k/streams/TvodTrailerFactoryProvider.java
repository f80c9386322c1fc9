/*
 * Supplies TvodTrailerStream.Factory instances for dependency injection from two javax.inject
 * providers, the session service and the session preferences. On each get() it reads both
 * providers and wraps the results in a new factory, and the static create method builds this
 * provider from the two providers.
 */
package com.lanvonex.core.k.streams;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.service.retrofit.SessionService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TvodTrailerFactoryProvider implements Factory {
    private final Provider<SessionService> zapiClientProvider;
    private final Provider<SessionPrefs> sessionPrefsProvider;

    @Override
    public Object get() {
        // Each call returns a new TvodTrailerStream.Factory, and nothing is cached here.
        return createFactory();
    }

    public TvodTrailerFactoryProvider(Provider<SessionService> zapiClientProvider, Provider<SessionPrefs> sessionPrefsProvider) {
        // These checks only take effect when Java assertions are enabled at run time.
        assert zapiClientProvider != null;
        this.zapiClientProvider = zapiClientProvider;
        assert sessionPrefsProvider != null;
        this.sessionPrefsProvider = sessionPrefsProvider;
    }

    public TvodTrailerStream.Factory createFactory() {
        // The providers are only read when a factory is created, not when this provider object is
        // constructed.
        return new TvodTrailerStream.Factory(this.zapiClientProvider.get(), this.sessionPrefsProvider.get());
    }

    public static Factory<TvodTrailerStream.Factory> create(Provider<SessionService> zapiClientProvider, Provider<SessionPrefs> sessionPrefsProvider) {
        return new TvodTrailerFactoryProvider(zapiClientProvider, sessionPrefsProvider);
    }
}
