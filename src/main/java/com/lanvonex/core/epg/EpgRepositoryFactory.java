/*
 * Dagger factory producing EpgRepository instances from providers for the DAO, AppPreferences and
 * ProgramInfoMapper. Each get() builds a new repository from whatever each provider returns at
 * that moment. The static create method only wraps the constructor.
 */
package com.lanvonex.core.epg;

import com.lanvonex.core.AppPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EpgRepositoryFactory implements Factory<EpgRepository>  {

    private final Provider<EpgEntityDao> epgDaoProvider;
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<ProgramInfoMapper> epgConverterProvider;

    public EpgRepositoryFactory(Provider<EpgEntityDao> epgDaoProvider,
                                Provider<AppPreferences> appPreferencesProvider,
                                Provider<ProgramInfoMapper> epgConverterProvider) {
        // These asserts are evaluated only when Java assertions are enabled. Without them a null
        // provider is kept, and the failure shows up as a NullPointerException inside get().
        assert epgDaoProvider != null;
        this.epgDaoProvider = epgDaoProvider;
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
        assert epgConverterProvider != null;
        this.epgConverterProvider = epgConverterProvider;
    }

    @Override
    public EpgRepository get() {
        return new EpgRepository(epgDaoProvider.get(), appPreferencesProvider.get(), epgConverterProvider.get());
    }

    public static Factory<EpgRepository> create(Provider<EpgEntityDao> epgDaoProvider,
                                            Provider<AppPreferences> appPreferencesProvider,
                                            Provider<ProgramInfoMapper> epgConverterProvider) {
        return new EpgRepositoryFactory(epgDaoProvider, appPreferencesProvider, epgConverterProvider);
    }
}
