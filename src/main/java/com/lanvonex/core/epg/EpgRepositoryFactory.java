package com.lanvonex.core.epg;

import com.lanvonex.core.AppPreferences;

import a.a.b_2;
import javax.a.a_2;

public final class EpgRepositoryFactory implements b_2<EpgRepository>  {

    private final a_2<EpgEntityDao> epgDaoProvider;
    private final a_2<AppPreferences> appPreferencesProvider;
    private final a_2<ProgramInfoMapper> epgConverterProvider;

    public EpgRepositoryFactory(a_2<EpgEntityDao> epgDaoProvider,
                                a_2<AppPreferences> appPreferencesProvider,
                                a_2<ProgramInfoMapper> epgConverterProvider) {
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

    public static b_2<EpgRepository> create(a_2<EpgEntityDao> epgDaoProvider,
                                            a_2<AppPreferences> appPreferencesProvider,
                                            a_2<ProgramInfoMapper> epgConverterProvider) {
        return new EpgRepositoryFactory(epgDaoProvider, appPreferencesProvider, epgConverterProvider);
    }
}
