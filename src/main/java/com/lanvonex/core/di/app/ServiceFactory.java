/*
 * Assembles PlaybackControls by pulling one value from each of twelve providers and passing them,
 * in a fixed order, to AppModule2.providePlaybackControls. The constructor and create() take the
 * module and the providers in that same order and only store them; nothing is resolved until get()
 * or provideService() runs. Every call resolves all twelve providers again and asks the module
 * again. A null result is rejected before it leaves the factory.
 */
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

public final class ServiceFactory implements Factory<PlaybackControls> {
    /**
     * Only provideService uses the module, and the factory holds no state besides the module and
     * the providers.
     */
    private final AppModule2 module;

    /**
     * Each Provider field is read only in provideService, once per call, and the fields are
     * declared in the order of the module method's parameters.
     */
    private final Provider<Context> contextProvider;

    private final Provider<SessionPrefs> sessionPrefsProvider;

    private final Provider<StringProvider> stringProviderProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<SettingsPrefs> settingsPrefsProvider;

    private final Provider<NetworkMonitor> networkMonitorProvider;

    private final Provider<PlayerFactory> playerFactoryProvider;

    private final Provider<MediaSourceFactory> mediaSourceFactoryProvider;

    private final Provider<ImaAdsLoaderFactory> imaAdsLoaderFactoryProvider;

    private final Provider<ContextHolder> contextHolderProvider;

    private final Provider<UriBuilderProvider> uriBuilderProviderProvider;

    /**
     * Every Provider parameter has a different type argument, so passing two of them in swapped
     * positions does not compile, which guards the long positional list in create().
     */
    public ServiceFactory(AppModule2 module, Provider<Context> contextProvider,
            Provider<SessionPrefs> sessionPrefsProvider, Provider<StringProvider> stringProviderProvider,
            Provider<AppPreferences> appPreferencesProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<SettingsPrefs> settingsPrefsProvider,
            Provider<NetworkMonitor> networkMonitorProvider, Provider<PlayerFactory> playerFactoryProvider,
            Provider<MediaSourceFactory> mediaSourceFactoryProvider, Provider<ImaAdsLoaderFactory> imaAdsLoaderFactoryProvider,
            Provider<ContextHolder> contextHolderProvider, Provider<UriBuilderProvider> uriBuilderProviderProvider) {
        // Each assert checks one argument, but only when assertions are enabled; with them off, a
        // null provider is kept and surfaces as a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert sessionPrefsProvider != null;
        this.sessionPrefsProvider = sessionPrefsProvider;
        assert stringProviderProvider != null;
        this.stringProviderProvider = stringProviderProvider;
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        assert settingsPrefsProvider != null;
        this.settingsPrefsProvider = settingsPrefsProvider;
        assert networkMonitorProvider != null;
        this.networkMonitorProvider = networkMonitorProvider;
        assert playerFactoryProvider != null;
        this.playerFactoryProvider = playerFactoryProvider;
        assert mediaSourceFactoryProvider != null;
        this.mediaSourceFactoryProvider = mediaSourceFactoryProvider;
        assert imaAdsLoaderFactoryProvider != null;
        this.imaAdsLoaderFactoryProvider = imaAdsLoaderFactoryProvider;
        assert contextHolderProvider != null;
        this.contextHolderProvider = contextHolderProvider;
        assert uriBuilderProviderProvider != null;
        this.uriBuilderProviderProvider = uriBuilderProviderProvider;
    }

    @Override
    public PlaybackControls get() {
        return provideService();
    }

    /**
     * Java evaluates the twelve provider.get() calls left to right, from contextProvider to
     * uriBuilderProviderProvider. If one of them throws, the later providers are not called and
     * the module method never runs.
     */
    public PlaybackControls provideService() {
        // The module's result goes through checkNotNull, so a null PlaybackControls throws
        // NullPointerException with the message below and is never returned.
        return Preconditions.checkNotNull(
                module.providePlaybackControls(contextProvider.get(), sessionPrefsProvider.get(),
                        stringProviderProvider.get(),
                        appPreferencesProvider.get(), analyticsTrackerProvider.get(), settingsPrefsProvider.get(), networkMonitorProvider.get(),
                        playerFactoryProvider.get(), mediaSourceFactoryProvider.get(), imaAdsLoaderFactoryProvider.get(), contextHolderProvider.get(),
                        uriBuilderProviderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Has the same effect as the constructor, and lets a caller hold the result as a
     * Factory<PlaybackControls> without naming this class.
     */
    public static Factory<PlaybackControls> create(AppModule2 module, Provider<Context> contextProvider,
            Provider<SessionPrefs> sessionPrefsProvider, Provider<StringProvider> stringProviderProvider,
            Provider<AppPreferences> appPreferencesProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<SettingsPrefs> settingsPrefsProvider,
            Provider<NetworkMonitor> networkMonitorProvider, Provider<PlayerFactory> playerFactoryProvider,
            Provider<MediaSourceFactory> mediaSourceFactoryProvider, Provider<ImaAdsLoaderFactory> imaAdsLoaderFactoryProvider,
            Provider<ContextHolder> contextHolderProvider, Provider<UriBuilderProvider> uriBuilderProviderProvider) {
        return new ServiceFactory(module, contextProvider, sessionPrefsProvider, stringProviderProvider, appPreferencesProvider,
                analyticsTrackerProvider, settingsPrefsProvider, networkMonitorProvider, playerFactoryProvider, mediaSourceFactoryProvider, imaAdsLoaderFactoryProvider,
                contextHolderProvider, uriBuilderProviderProvider);
    }
}
