package com.lanvonex.core.di.app;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.lanvonex.context.ContextHolder;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.legal.SettingsPrefs;
import com.lanvonex.core.player.ImaAdsLoaderFactory;
import com.lanvonex.core.player.MediaSourceFactory;
import com.lanvonex.core.player.PlaybackControls;
import com.lanvonex.core.player.PlayerFactory;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.UriBuilderProvider;
import com.lanvonex.core.util.AnalyticsTracker;

/**
 * Builds PlaybackControls through AppModule2.provideService from twelve providers, each resolved
 * on every get().
 */
public final class ServiceFactory implements Factory<PlaybackControls> {
    private final AppModule2 module;

    private final Provider<Context> contextProvider;

    private final Provider<SessionPrefs> serviceProvider;

    private final Provider<StringProvider> accountProvider;

    private final Provider<AppPreferences> configProvider;

    private final Provider<AnalyticsTracker> utilProvider;

    private final Provider<SettingsPrefs> loggerProvider;

    private final Provider<NetworkMonitor> storeProvider;

    private final Provider<PlayerFactory> clientProvider;

    private final Provider<MediaSourceFactory> sessionProvider;

    private final Provider<ImaAdsLoaderFactory> networkProvider;

    private final Provider<ContextHolder> authProvider;

    private final Provider<UriBuilderProvider> dataProvider;

    /**
     * Field names do not match the injected types, so the type, not the name, shows what each
     * provider supplies. Parameter order must match the create method and the call to
     * module.provideService.
     */
    public ServiceFactory(AppModule2 module, Provider<Context> contextProvider,
            Provider<SessionPrefs> serviceProvider, Provider<StringProvider> accountProvider,
            Provider<AppPreferences> configProvider, Provider<AnalyticsTracker> utilProvider,
            Provider<SettingsPrefs> loggerProvider,
            Provider<NetworkMonitor> storeProvider, Provider<PlayerFactory> clientProvider,
            Provider<MediaSourceFactory> sessionProvider, Provider<ImaAdsLoaderFactory> networkProvider,
            Provider<ContextHolder> authProvider, Provider<UriBuilderProvider> dataProvider) {
        // Java asserts run only when assertions are enabled, so a null provider may otherwise go
        // unnoticed until get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert utilProvider != null;
        this.utilProvider = utilProvider;
        assert loggerProvider != null;
        this.loggerProvider = loggerProvider;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
        assert authProvider != null;
        this.authProvider = authProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
    }

    @Override
    public PlaybackControls get() {
        return provideService();
    }

    /**
     * Every provider's get() is called on each call and in argument order, so a provider that
     * fails stops the rest from being resolved. Swapping two arguments of the same type would
     * compile without error, so keep this order in step with provideService.
     */
    public PlaybackControls provideService() {
        return Preconditions.checkNotNull(
                module.providePlaybackControls(contextProvider.get(), serviceProvider.get(),
                        accountProvider.get(),
                        configProvider.get(), utilProvider.get(), loggerProvider.get(), storeProvider.get(),
                        clientProvider.get(), sessionProvider.get(), networkProvider.get(), authProvider.get(),
                        dataProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static factory; takes the same arguments in the same order as the constructor.
     */
    public static Factory<PlaybackControls> create(AppModule2 module, Provider<Context> contextProvider,
            Provider<SessionPrefs> serviceProvider, Provider<StringProvider> accountProvider,
            Provider<AppPreferences> configProvider, Provider<AnalyticsTracker> utilProvider,
            Provider<SettingsPrefs> loggerProvider,
            Provider<NetworkMonitor> storeProvider, Provider<PlayerFactory> clientProvider,
            Provider<MediaSourceFactory> sessionProvider, Provider<ImaAdsLoaderFactory> networkProvider,
            Provider<ContextHolder> authProvider, Provider<UriBuilderProvider> dataProvider) {
        return new ServiceFactory(module, contextProvider, serviceProvider, accountProvider, configProvider,
                utilProvider, loggerProvider, storeProvider, clientProvider, sessionProvider, networkProvider,
                authProvider, dataProvider);
    }
}
