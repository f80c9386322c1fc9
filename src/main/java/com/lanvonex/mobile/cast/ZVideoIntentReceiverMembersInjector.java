/*
 * Dagger members injector that fills three fields of a ZVideoIntentReceiver from providers. The
 * static create only wraps the providers. Each injectMembers call asks every provider again, so
 * whether the receiver shares its objects with others depends on how those providers are bound.
 */
package com.lanvonex.mobile.cast;

import com.lanvonex.core.service.retrofit.WatchManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZVideoIntentReceiverMembersInjector implements MembersInjector<ZVideoIntentReceiver> {
    private final Provider<CastHelper> castPlayerProvider;
    private final Provider<WatchManager> watchManagerProvider;
    private final Provider<CastSessionState> castDataProvider;

    /**
     * Null providers are rejected only when JVM assertions are enabled.
     */
    public ZVideoIntentReceiverMembersInjector(Provider<CastHelper> castPlayerProvider,
                                                 Provider<WatchManager> watchManagerProvider,
                                                 Provider<CastSessionState> castDataProvider) {
        assert castPlayerProvider != null;
        this.castPlayerProvider = castPlayerProvider;
        assert watchManagerProvider != null;
        this.watchManagerProvider = watchManagerProvider;
        assert castDataProvider != null;
        this.castDataProvider = castDataProvider;
    }

    public static MembersInjector<ZVideoIntentReceiver> create(Provider<CastHelper> castPlayerProvider,
                                                               Provider<WatchManager> watchManagerProvider,
                                                               Provider<CastSessionState> castDataProvider) {
        return new ZVideoIntentReceiverMembersInjector(castPlayerProvider, watchManagerProvider, castDataProvider);
    }

    /**
     * A null instance throws NullPointerException before any provider is asked. The provider names
     * differ from the target fields: castPlayerProvider fills castHelper and castDataProvider
     * fills castSessionState.
     */
    @Override
    public void injectMembers(ZVideoIntentReceiver instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.castHelper = castPlayerProvider.get();
        instance.watchManager = watchManagerProvider.get();
        instance.castSessionState = castDataProvider.get();
    }
}
