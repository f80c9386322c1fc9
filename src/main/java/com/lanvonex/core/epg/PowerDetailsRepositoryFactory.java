/*
 * Builds PowerDetailsRepository instances for Dagger from five providers, one per constructor
 * argument. Each get() asks every provider for a value and constructs a new repository. Whether
 * the dependencies are shared therefore depends on how each provider scopes its values. The static
 * create method is a shorthand for the constructor.
 */
package com.lanvonex.core.epg;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.service.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiResponseTransformer;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.tif.TifChannelManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory implementation for {@link com.lanvonex.core.epg.PowerDetailsRepository}.
 */
public final class PowerDetailsRepositoryFactory implements Factory<PowerDetailsRepository> {
    /**
     * Providers are stored rather than resolved here, so their values are fetched only when a
     * repository is built.
     */
    private final Provider<ZapiService2> zapiProvider;
    private final Provider<ZapiResponseTransformer> zapiTransformerProvider;
    private final Provider<SessionPrefs> prefsProvider;
    private final Provider<TifChannelManager> tifHelperProvider;
    private final Provider<ZapiClient> zapiClientProvider;

    /**
     * Nothing is cached, so each call returns a distinct repository.
     */
    @Override
    public PowerDetailsRepository get() {
        return createRepository();
    }

    /**
     * Constructor for factory.
     */
    public PowerDetailsRepositoryFactory(Provider<ZapiService2> zapiProvider,
                                  Provider<ZapiResponseTransformer> zapiTransformerProvider,
                                  Provider<SessionPrefs> prefsProvider,
                                  Provider<TifChannelManager> tifHelperProvider,
                                  Provider<ZapiClient> zapiClientProvider) {
        // These checks run only when assertions are enabled in the runtime. Without them, a null
        // provider is stored and only fails once createRepository calls it.
        assert zapiProvider != null;
        this.zapiProvider = zapiProvider;
        assert zapiTransformerProvider != null;
        this.zapiTransformerProvider = zapiTransformerProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert tifHelperProvider != null;
        this.tifHelperProvider = tifHelperProvider;
        assert zapiClientProvider != null;
        this.zapiClientProvider = zapiClientProvider;
    }

    /**
     * Method to create properly initialized repository.
     * @return created PowerDetailsRepository
     */
    public PowerDetailsRepository createRepository() {
        // The provider order must match the repository constructor: service, transformer, prefs,
        // channel manager, then client.
        return new PowerDetailsRepository(zapiProvider.get(),
                zapiTransformerProvider.get(),
                prefsProvider.get(),
                tifHelperProvider.get(),
                zapiClientProvider.get());
    }

    /**
     * Creates a factory for PowerDetailsRepository beans.
     * @return the factory
     */
    public static Factory<PowerDetailsRepository> create(Provider<ZapiService2> zapiProvider,
                                                           Provider<ZapiResponseTransformer> zapiTransformerProvider,
                                                           Provider<SessionPrefs> prefsProvider,
                                                           Provider<TifChannelManager> tifHelperProvider,
                                                           Provider<ZapiClient> zapiClientProvider) {
        // The return type is the Factory interface, so callers depend only on get().
        return new PowerDetailsRepositoryFactory(zapiProvider, zapiTransformerProvider, prefsProvider, tifHelperProvider, zapiClientProvider);
    }
}
