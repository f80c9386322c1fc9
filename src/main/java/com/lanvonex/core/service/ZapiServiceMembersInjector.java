package com.lanvonex.core.service;

import dagger.MembersInjector;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.legal.CatalogPrefs;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.CookieHelper;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.tif.TifChannelManager;
import com.lanvonex.core.util.AnalyticsTracker;

import javax.inject.Provider;

/**
 * Injects fourteen fields into an already constructed ZapiService, one provider per field, for
 * classes that are not built through their constructor.
 */
public final class ZapiServiceMembersInjector implements MembersInjector<ZapiService> {
  private final Provider<AppPreferences> coreProvider;

  private final Provider<SessionService> retrofitServiceProvider;

  private final Provider<ZapiClient> requestProvider;

  private final Provider<AnalyticsTracker> preferencesProvider;

  private final Provider<SessionPrefs> localRecorderProvider;

  private final Provider<BroadcastHelper> channelProvider;

  private final Provider<CookieHelper> sessionProvider;

  private final Provider<CatalogPrefs> recordingProvider;

  private final Provider<EpgRepository> sourceProvider;

  private final Provider<SchedulerProvider> analyticsProvider;

  private final Provider<AppConfig> authProvider;

  private final Provider<AndroidVersion> providerProvider;

  private final Provider<ZapiService.ZapiServiceStarter> interceptorProvider;

  private final Provider<TifChannelManager> eventProvider;

  /**
   * Every provider is required; each one is checked with an assert and then stored for later
   * lookups.
   */
  public ZapiServiceMembersInjector(
      Provider<AppPreferences> coreProvider,
      Provider<SessionService> retrofitServiceProvider,
      Provider<ZapiClient> requestProvider,
      Provider<AnalyticsTracker> preferencesProvider,
      Provider<SessionPrefs> localRecorderProvider,
      Provider<BroadcastHelper> channelProvider,
      Provider<CookieHelper> sessionProvider,
      Provider<CatalogPrefs> recordingProvider,
      Provider<EpgRepository> sourceProvider,
      Provider<SchedulerProvider> analyticsProvider,
      Provider<AppConfig> authProvider,
      Provider<AndroidVersion> providerProvider,
      Provider<ZapiService.ZapiServiceStarter> interceptorProvider,
      Provider<TifChannelManager> eventProvider) {
    // Assertions run only when enabled, so a null provider otherwise fails later, at injection
    // time.
    assert coreProvider != null;
    this.coreProvider = coreProvider;
    assert retrofitServiceProvider != null;
    this.retrofitServiceProvider = retrofitServiceProvider;
    assert requestProvider != null;
    this.requestProvider = requestProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert localRecorderProvider != null;
    this.localRecorderProvider = localRecorderProvider;
    assert channelProvider != null;
    this.channelProvider = channelProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert recordingProvider != null;
    this.recordingProvider = recordingProvider;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert authProvider != null;
    this.authProvider = authProvider;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
    assert eventProvider != null;
    this.eventProvider = eventProvider;
  }

  /**
   * Static factory mirroring the constructor, with arguments in the same order.
   */
  public static MembersInjector<ZapiService> create(
      Provider<AppPreferences> coreProvider,
      Provider<SessionService> retrofitServiceProvider,
      Provider<ZapiClient> requestProvider,
      Provider<AnalyticsTracker> preferencesProvider,
      Provider<SessionPrefs> localRecorderProvider,
      Provider<BroadcastHelper> channelProvider,
      Provider<CookieHelper> sessionProvider,
      Provider<CatalogPrefs> recordingProvider,
      Provider<EpgRepository> sourceProvider,
      Provider<SchedulerProvider> analyticsProvider,
      Provider<AppConfig> authProvider,
      Provider<AndroidVersion> providerProvider,
      Provider<ZapiService.ZapiServiceStarter> interceptorProvider,
      Provider<TifChannelManager> eventProvider) {
    return new ZapiServiceMembersInjector(
        coreProvider,
        retrofitServiceProvider,
        requestProvider,
        preferencesProvider,
        localRecorderProvider,
        channelProvider,
        sessionProvider,
        recordingProvider,
        sourceProvider,
        analyticsProvider,
        authProvider,
        providerProvider,
        interceptorProvider,
        eventProvider);
  }

  /**
   * Each call asks every provider again, so the provider's own scope decides whether instances are
   * shared.
   */
  @Override
  public void injectMembers(ZapiService instance) {
    // Rejects null up front, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dao = coreProvider.get();
    instance.retrofitClient = retrofitServiceProvider.get();
    instance.zapiClient = requestProvider.get();
    instance.errorReporter = preferencesProvider.get();
    instance.dataStore = localRecorderProvider.get();
    instance.broadcastSender = channelProvider.get();
    instance.subscriptionStore = sessionProvider.get();
    instance.catalogStore = recordingProvider.get();
    instance.programStore = sourceProvider.get();
    instance.schedulerProvider = analyticsProvider.get();
    instance.appConfig = authProvider.get();
    instance.androidVersion = providerProvider.get();
    instance.zapiServiceStarterProvider = interceptorProvider;
    instance.tifChannelManager = eventProvider.get();
  }
}
