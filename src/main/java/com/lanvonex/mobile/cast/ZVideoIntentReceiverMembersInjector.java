package com.lanvonex.mobile.cast;

import com.lanvonex.core.service.retrofit.WatchManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the receiver's injected fields from providers; each call asks the providers again, so the
 * result depends on their scoping.
 */
public final class ZVideoIntentReceiverMembersInjector implements MembersInjector<ZVideoIntentReceiver> {
    private final Provider<CastHelper> castPlayerProvider;
    private final Provider<WatchManager> retrofitServiceProvider;
    private final Provider<CastSessionState> castDataProvider;

    public ZVideoIntentReceiverMembersInjector(Provider<CastHelper> castPlayerProvider,
                                                 Provider<WatchManager> retrofitServiceProvider,
                                                 Provider<CastSessionState> castDataProvider) {
        assert castPlayerProvider != null;
        this.castPlayerProvider = castPlayerProvider;
        assert retrofitServiceProvider != null;
        this.retrofitServiceProvider = retrofitServiceProvider;
        assert castDataProvider != null;
        this.castDataProvider = castDataProvider;
    }

    public static MembersInjector<ZVideoIntentReceiver> create(Provider<CastHelper> castPlayerProvider,
                                                               Provider<WatchManager> retrofitServiceProvider,
                                                               Provider<CastSessionState> castDataProvider) {
        return new ZVideoIntentReceiverMembersInjector(castPlayerProvider, retrofitServiceProvider, castDataProvider);
    }

    @Override
    public void injectMembers(ZVideoIntentReceiver instance) {
        // Fails fast with a clear message instead of a null pointer from a field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.castHelper = castPlayerProvider.get();
        instance.watchManager = retrofitServiceProvider.get();
        instance.castSessionState = castDataProvider.get();
    }
}
