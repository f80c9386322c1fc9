/*
 * Plugs CastMenuController into Dagger's object graph. The constructor stores five javax.inject
 * providers, and get passes their values in order to the controller constructor as AppConfig,
 * CastSessionState, CastManager, Resources and PlayServicesChecker. The static create method is a
 * shorthand that returns the same kind of factory, typed as the Factory interface.
 */
package com.lanvonex.mobile.cast.menu;

import android.content.res.Resources;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.provider.PlayServicesChecker;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.cast.CastSessionState;

import dagger.internal.Factory;

/**
 * Builds a new CastMenuController on every get(), pulling each dependency from its provider at that
 * moment.
 */
public final class CastComponentFactory implements Factory<CastMenuController> {
    private final javax.inject.Provider<AppConfig> appProvider;

    private final javax.inject.Provider<CastSessionState> castManagerProvider;

    private final javax.inject.Provider<CastManager> castProvider;

    private final javax.inject.Provider<Resources> resourcesProvider;

    private final javax.inject.Provider<PlayServicesChecker> contentProvider;

    public CastComponentFactory(javax.inject.Provider<AppConfig> appProvider,
                                javax.inject.Provider<CastSessionState> castManagerProvider,
                                javax.inject.Provider<CastManager> castProvider,
                                javax.inject.Provider<Resources> resourcesProvider,
                                javax.inject.Provider<PlayServicesChecker> contentProvider) {
        // These null checks run only when the JVM has assertions enabled. Otherwise a null
        // provider is stored and fails, with a NullPointerException, only when get calls it.
        assert appProvider != null;
        this.appProvider = appProvider;
        assert castManagerProvider != null;
        this.castManagerProvider = castManagerProvider;
        assert castProvider != null;
        this.castProvider = castProvider;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert contentProvider != null;
        this.contentProvider = contentProvider;
    }

    @Override
    public CastMenuController get() {
        // Argument order must match the CastMenuController constructor, since the field names do not
        // match the types they hold.
        return new CastMenuController(
                appProvider.get(),
                castManagerProvider.get(),
                castProvider.get(),
                resourcesProvider.get(),
                contentProvider.get());
    }

    /**
     * Forwards its arguments to the constructor unchanged, so it makes the same assertion checks
     * and each call returns a new factory.
     */
    public static Factory<CastMenuController> create(
            javax.inject.Provider<AppConfig> appProvider,
            javax.inject.Provider<CastSessionState> castManagerProvider,
            javax.inject.Provider<CastManager> castProvider,
            javax.inject.Provider<Resources> resourcesProvider,
            javax.inject.Provider<PlayServicesChecker> contentProvider) {
        return new CastComponentFactory(
                appProvider,
                castManagerProvider,
                castProvider,
                resourcesProvider,
                contentProvider);
    }
}
