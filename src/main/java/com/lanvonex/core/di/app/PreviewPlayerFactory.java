/*
 * Builds a PreviewPresenterView for Dagger from an AppModule and thirteen providers. Each get()
 * resolves every provider in order and hands the results to AppModule.providePreviewPlayer, which
 * constructs a new PreviewPresenter. No instance is cached, so every get() creates a presenter and
 * triggers all thirteen providers. The static create method mirrors the constructor argument for
 * argument.
 */
package com.lanvonex.core.di.app;

import android.content.Context;

import com.lanvonex.context.ContextHolder;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.legal.SettingsPrefs;
import com.lanvonex.core.player.ImaAdsLoaderFactory;
import com.lanvonex.core.player.MediaSourceFactory;
import com.lanvonex.core.player.PlayerFactory;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.UriBuilderProvider;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.mobile.components.previewplayer.PreviewPresenterView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreviewPlayerFactory implements Factory<PreviewPresenterView> {
  private final AppModule module;

  /**
   * Resolved on each get(), so every presenter is built with the Context the provider returns at
   * that time.
   */
  private final Provider<Context> context;

  /**
   * Yields SettingsPrefs, while settingsProvider yields SessionPrefs. The names do not match the
   * types, so check the type when editing either one.
   */
  private final Provider<SettingsPrefs> playerConfig;

  private final Provider<SessionPrefs> settingsProvider;

  /**
   * Supplies StringProvider, passed fourth, matching the module parameter named channelsProvider.
   */
  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  /**
   * Supplies WatchManager, the type AppComponent exposes through getApiService.
   */
  private final Provider<WatchManager> watchManagerProvider;

  private final Provider<PlayerFactory> playerFactoryProvider;

  private final Provider<MediaSourceFactory> mediaSourceFactoryProvider;

  /**
   * Supplies ImaAdsLoaderFactory, passed eleventh, right after the MediaSourceFactory.
   */
  private final Provider<ImaAdsLoaderFactory> adsConfig;

  /**
   * Supplies ContextHolder, a dependency separate from the Context resolved by the context field.
   */
  private final Provider<ContextHolder> contextHolderProvider;

  private final Provider<UriBuilderProvider> uriBuilderProviderProvider;

  /**
   * Stores the providers only, and nothing is resolved until get(), so constructing the factory
   * creates no dependencies.
   */
  public PreviewPlayerFactory(
      AppModule module,
      Provider<Context> context,
      Provider<SettingsPrefs> playerConfig,
      Provider<SessionPrefs> settingsProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<WatchManager> watchManagerProvider,
      Provider<PlayerFactory> playerFactoryProvider,
      Provider<MediaSourceFactory> mediaSourceFactoryProvider,
      Provider<ImaAdsLoaderFactory> adsConfig,
      Provider<ContextHolder> contextHolderProvider,
      Provider<UriBuilderProvider> uriBuilderProviderProvider) {
    // These asserts fire only when Java assertions are enabled. Otherwise a null provider is
    // accepted and fails with NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
    assert playerConfig != null;
    this.playerConfig = playerConfig;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert stringProviderProvider != null;
    this.stringProviderProvider = stringProviderProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert networkMonitorProvider != null;
    this.networkMonitorProvider = networkMonitorProvider;
    assert watchManagerProvider != null;
    this.watchManagerProvider = watchManagerProvider;
    assert playerFactoryProvider != null;
    this.playerFactoryProvider = playerFactoryProvider;
    assert mediaSourceFactoryProvider != null;
    this.mediaSourceFactoryProvider = mediaSourceFactoryProvider;
    assert adsConfig != null;
    this.adsConfig = adsConfig;
    assert contextHolderProvider != null;
    this.contextHolderProvider = contextHolderProvider;
    assert uriBuilderProviderProvider != null;
    this.uriBuilderProviderProvider = uriBuilderProviderProvider;
  }

  /**
   * providePreviewPlayer returns a newly constructed presenter, so the null check cannot fail with
   * it. A module subclass returning null would make it throw NullPointerException with this
   * message.
   */
  @Override
  public PreviewPresenterView get() {
    // The argument order must match providePreviewPlayer position by position. Several types are
    // similar and the names are misleading, so a swap between, say, playerFactoryProvider and mediaSourceFactoryProvider
    // would fail to compile only because their types differ.
    return Preconditions.checkNotNull(
        module.providePreviewPlayer(
            context.get(),
            playerConfig.get(),
            settingsProvider.get(),
            stringProviderProvider.get(),
            appPreferencesProvider.get(),
            analyticsTrackerProvider.get(),
            networkMonitorProvider.get(),
            watchManagerProvider.get(),
            playerFactoryProvider.get(),
            mediaSourceFactoryProvider.get(),
            adsConfig.get(),
            contextHolderProvider.get(),
            uriBuilderProviderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards to the constructor with the same arguments in the same order and does no extra work.
   */
  public static Factory<PreviewPresenterView> create(
      AppModule module,
      Provider<Context> context,
      Provider<SettingsPrefs> playerConfig,
      Provider<SessionPrefs> settingsProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<WatchManager> watchManagerProvider,
      Provider<PlayerFactory> playerFactoryProvider,
      Provider<MediaSourceFactory> mediaSourceFactoryProvider,
      Provider<ImaAdsLoaderFactory> adsConfig,
      Provider<ContextHolder> contextHolderProvider,
      Provider<UriBuilderProvider> uriBuilderProviderProvider) {
    return new PreviewPlayerFactory(
        module,
        context,
        playerConfig,
        settingsProvider,
        stringProviderProvider,
        appPreferencesProvider,
        analyticsTrackerProvider,
        networkMonitorProvider,
        watchManagerProvider,
        playerFactoryProvider,
        mediaSourceFactoryProvider,
        adsConfig,
        contextHolderProvider,
        uriBuilderProviderProvider);
  }
}
