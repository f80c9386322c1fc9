package com.lanvonex.core.di.app;

import android.content.Context;

import javax.a.a_2;

import a.a.b_2;
import a.a.d;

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
public final class ServiceFactory implements b_2<PlaybackControls> {
    private final AppModule2 module;

    private final a_2<Context> contextProvider;

    private final a_2<SessionPrefs> serviceProvider;

    private final a_2<StringProvider> accountProvider;

    private final a_2<AppPreferences> configProvider;

    private final a_2<AnalyticsTracker> utilProvider;

    private final a_2<SettingsPrefs> loggerProvider;

    private final a_2<NetworkMonitor> storeProvider;

    private final a_2<PlayerFactory> clientProvider;

    private final a_2<MediaSourceFactory> sessionProvider;

    private final a_2<ImaAdsLoaderFactory> networkProvider;

    private final a_2<ContextHolder> authProvider;

    private final a_2<UriBuilderProvider> dataProvider;

    /**
     * Field names do not match the injected types, so the type, not the name, shows what each
     * provider supplies. Parameter order must match the create method and the call to
     * module.provideService.
     */
    public ServiceFactory(AppModule2 module, a_2<Context> contextProvider,
            a_2<SessionPrefs> serviceProvider, a_2<StringProvider> accountProvider,
            a_2<AppPreferences> configProvider, a_2<AnalyticsTracker> utilProvider,
            a_2<SettingsPrefs> loggerProvider,
            a_2<NetworkMonitor> storeProvider, a_2<PlayerFactory> clientProvider,
            a_2<MediaSourceFactory> sessionProvider, a_2<ImaAdsLoaderFactory> networkProvider,
            a_2<ContextHolder> authProvider, a_2<UriBuilderProvider> dataProvider) {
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
        return d.a(
                module.provideService(contextProvider.get(), serviceProvider.get(),
                        accountProvider.get(),
                        configProvider.get(), utilProvider.get(), loggerProvider.get(), storeProvider.get(),
                        clientProvider.get(), sessionProvider.get(), networkProvider.get(), authProvider.get(),
                        dataProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static factory; takes the same arguments in the same order as the constructor.
     */
    public static b_2<PlaybackControls> create(AppModule2 module, a_2<Context> contextProvider,
            a_2<SessionPrefs> serviceProvider, a_2<StringProvider> accountProvider,
            a_2<AppPreferences> configProvider, a_2<AnalyticsTracker> utilProvider,
            a_2<SettingsPrefs> loggerProvider,
            a_2<NetworkMonitor> storeProvider, a_2<PlayerFactory> clientProvider,
            a_2<MediaSourceFactory> sessionProvider, a_2<ImaAdsLoaderFactory> networkProvider,
            a_2<ContextHolder> authProvider, a_2<UriBuilderProvider> dataProvider) {
        return new ServiceFactory(module, contextProvider, serviceProvider, accountProvider, configProvider,
                utilProvider, loggerProvider, storeProvider, clientProvider, sessionProvider, networkProvider,
                authProvider, dataProvider);
    }
}
