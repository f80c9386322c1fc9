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

/**
 * Resolves thirteen providers and builds a new PreviewPresenter on each get() call.
 */
public final class PreviewPlayerFactory implements Factory<PreviewPresenterView> {
  private final AppModule module;

  private final Provider<Context> context;

  private final Provider<SettingsPrefs> playerConfig;

  private final Provider<SessionPrefs> settingsProvider;

  private final Provider<StringProvider> channelsProvider;

  private final Provider<AppPreferences> sessionProvider;

  private final Provider<AnalyticsTracker> resourcesHelper;

  private final Provider<NetworkMonitor> epgProvider;

  private final Provider<WatchManager> apiClient;

  private final Provider<PlayerFactory> streamConfig;

  private final Provider<MediaSourceFactory> tvConfig;

  private final Provider<ImaAdsLoaderFactory> adsConfig;

  private final Provider<ContextHolder> analyticsProvider;

  private final Provider<UriBuilderProvider> adProvider;

  /**
   * Null providers are caught only by assert. With assertions disabled they are stored as they are
   * and fail on the first get().
   */
  public PreviewPlayerFactory(
      AppModule module,
      Provider<Context> context,
      Provider<SettingsPrefs> playerConfig,
      Provider<SessionPrefs> settingsProvider,
      Provider<StringProvider> channelsProvider,
      Provider<AppPreferences> sessionProvider,
      Provider<AnalyticsTracker> resourcesHelper,
      Provider<NetworkMonitor> epgProvider,
      Provider<WatchManager> apiClient,
      Provider<PlayerFactory> streamConfig,
      Provider<MediaSourceFactory> tvConfig,
      Provider<ImaAdsLoaderFactory> adsConfig,
      Provider<ContextHolder> analyticsProvider,
      Provider<UriBuilderProvider> adProvider) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
    assert playerConfig != null;
    this.playerConfig = playerConfig;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert channelsProvider != null;
    this.channelsProvider = channelsProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert resourcesHelper != null;
    this.resourcesHelper = resourcesHelper;
    assert epgProvider != null;
    this.epgProvider = epgProvider;
    assert apiClient != null;
    this.apiClient = apiClient;
    assert streamConfig != null;
    this.streamConfig = streamConfig;
    assert tvConfig != null;
    this.tvConfig = tvConfig;
    assert adsConfig != null;
    this.adsConfig = adsConfig;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert adProvider != null;
    this.adProvider = adProvider;
  }

  @Override
  public PreviewPresenterView get() {
    // The argument order must match providePreviewPlayer position by position. Several types are
    // similar and the names are misleading, so a swap between, say, streamConfig and tvConfig
    // would fail to compile only because their types differ.
    return Preconditions.checkNotNull(
        module.providePreviewPlayer(
            context.get(),
            playerConfig.get(),
            settingsProvider.get(),
            channelsProvider.get(),
            sessionProvider.get(),
            resourcesHelper.get(),
            epgProvider.get(),
            apiClient.get(),
            streamConfig.get(),
            tvConfig.get(),
            adsConfig.get(),
            analyticsProvider.get(),
            adProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static helper that mirrors the constructor's parameter order.
   */
  public static Factory<PreviewPresenterView> create(
      AppModule module,
      Provider<Context> context,
      Provider<SettingsPrefs> playerConfig,
      Provider<SessionPrefs> settingsProvider,
      Provider<StringProvider> channelsProvider,
      Provider<AppPreferences> sessionProvider,
      Provider<AnalyticsTracker> resourcesHelper,
      Provider<NetworkMonitor> epgProvider,
      Provider<WatchManager> apiClient,
      Provider<PlayerFactory> streamConfig,
      Provider<MediaSourceFactory> tvConfig,
      Provider<ImaAdsLoaderFactory> adsConfig,
      Provider<ContextHolder> analyticsProvider,
      Provider<UriBuilderProvider> adProvider) {
    return new PreviewPlayerFactory(
        module,
        context,
        playerConfig,
        settingsProvider,
        channelsProvider,
        sessionProvider,
        resourcesHelper,
        epgProvider,
        apiClient,
        streamConfig,
        tvConfig,
        adsConfig,
        analyticsProvider,
        adProvider);
  }
}
