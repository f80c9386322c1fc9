/*
 * Dagger factory that builds an AvodSearchRepository from three injected providers. Each get()
 * pulls fresh values from the providers and returns a new repository; create() is the static entry
 * point that wires the providers in.
 */
package com.lanvonex.core.search.avod;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.service.ZapiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvodSearchRepositoryFactory implements Factory<AvodSearchRepository> {
    private final Provider<ZapiClient> zapiClientProvider;

    private final Provider<SessionPrefs> sessionPrefsProvider;

    private final Provider<AppConfig> variantProvider;

    public AvodSearchRepositoryFactory(Provider<ZapiClient> zapiClientProvider,
                                       Provider<SessionPrefs> sessionPrefsProvider,
                                       Provider<AppConfig> variantProvider) {

        // These asserts run only when the JVM has assertions enabled; otherwise a null provider
        // fails later, on the first get().
        assert zapiClientProvider != null;
        this.zapiClientProvider = zapiClientProvider;

        assert sessionPrefsProvider != null;
        this.sessionPrefsProvider = sessionPrefsProvider;

        assert variantProvider != null;
        this.variantProvider = variantProvider;
    }

    @Override
    public AvodSearchRepository get() {
        return new AvodSearchRepository(zapiClientProvider.get(),
                sessionPrefsProvider.get(),
                variantProvider.get());
    }

    public static Factory<AvodSearchRepository> create(Provider<ZapiClient> zapiClientProvider,
                                                           Provider<SessionPrefs> sessionPrefsProvider,
                                                           Provider<AppConfig> variantProvider) {
        return new AvodSearchRepositoryFactory(zapiClientProvider, sessionPrefsProvider, variantProvider);
    }
}
