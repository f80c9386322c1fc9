/*
 * Fills the injectable fields of a ZapiService from fourteen providers held by this class. The
 * static create method and the constructor only store the providers. The injectMembers method does
 * the work: it asks each provider for its value and writes it into the matching service field. The
 * one exception is the starter, which is handed over as a provider rather than as a value. The
 * service must therefore exist before injection, and its fields stay unset until injectMembers has
 * run on it.
 */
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
 * Each provider field feeds exactly one ZapiService field in injectMembers; several pairs have
 * different names, for example the AppPreferences provider feeds dao.
 */
public final class ZapiServiceMembersInjector implements MembersInjector<ZapiService> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SessionService> retrofitServiceProvider;

  private final Provider<ZapiClient> zapiClientProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<SessionPrefs> sessionPrefsProvider;

  private final Provider<BroadcastHelper> broadcastHelperProvider;

  private final Provider<CookieHelper> cookieHelperProvider;

  private final Provider<CatalogPrefs> catalogPrefsProvider;

  private final Provider<EpgRepository> epgRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<AndroidVersion> androidVersionProvider;

  private final Provider<ZapiService.ZapiServiceStarter> interceptorProvider;

  private final Provider<TifChannelManager> tifChannelManagerProvider;

  public ZapiServiceMembersInjector(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SessionService> retrofitServiceProvider,
      Provider<ZapiClient> zapiClientProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<CookieHelper> cookieHelperProvider,
      Provider<CatalogPrefs> catalogPrefsProvider,
      Provider<EpgRepository> epgRepositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<AndroidVersion> androidVersionProvider,
      Provider<ZapiService.ZapiServiceStarter> interceptorProvider,
      Provider<TifChannelManager> tifChannelManagerProvider) {
    // These asserts only run when JVM assertions are enabled. Without them a null provider is
    // stored silently and only fails later, with a NullPointerException, when injectMembers calls
    // get on it.
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert retrofitServiceProvider != null;
    this.retrofitServiceProvider = retrofitServiceProvider;
    assert zapiClientProvider != null;
    this.zapiClientProvider = zapiClientProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert broadcastHelperProvider != null;
    this.broadcastHelperProvider = broadcastHelperProvider;
    assert cookieHelperProvider != null;
    this.cookieHelperProvider = cookieHelperProvider;
    assert catalogPrefsProvider != null;
    this.catalogPrefsProvider = catalogPrefsProvider;
    assert epgRepositoryProvider != null;
    this.epgRepositoryProvider = epgRepositoryProvider;
    assert schedulerProviderProvider != null;
    this.schedulerProviderProvider = schedulerProviderProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert androidVersionProvider != null;
    this.androidVersionProvider = androidVersionProvider;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
    assert tifChannelManagerProvider != null;
    this.tifChannelManagerProvider = tifChannelManagerProvider;
  }

  /**
   * Static entry point that returns the same injector the constructor would build. The fourteen
   * parameters must be passed in this exact order, because several of them share the Provider type
   * and would still compile if swapped.
   */
  public static MembersInjector<ZapiService> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SessionService> retrofitServiceProvider,
      Provider<ZapiClient> zapiClientProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<CookieHelper> cookieHelperProvider,
      Provider<CatalogPrefs> catalogPrefsProvider,
      Provider<EpgRepository> epgRepositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<AndroidVersion> androidVersionProvider,
      Provider<ZapiService.ZapiServiceStarter> interceptorProvider,
      Provider<TifChannelManager> tifChannelManagerProvider) {
    return new ZapiServiceMembersInjector(
        appPreferencesProvider,
        retrofitServiceProvider,
        zapiClientProvider,
        analyticsTrackerProvider,
        sessionPrefsProvider,
        broadcastHelperProvider,
        cookieHelperProvider,
        catalogPrefsProvider,
        epgRepositoryProvider,
        schedulerProviderProvider,
        appConfigProvider,
        androidVersionProvider,
        interceptorProvider,
        tifChannelManagerProvider);
  }

  /**
   * Values are fetched from the providers at injection time, so each call may receive new objects,
   * depending on how each provider is bound. If a provider throws, the fields assigned before it
   * stay set and all later fields stay unset.
   */
  @Override
  public void injectMembers(ZapiService instance) {
    // Fails fast with an explicit message instead of a bare NullPointerException on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dao = appPreferencesProvider.get();
    instance.retrofitClient = retrofitServiceProvider.get();
    instance.zapiClient = zapiClientProvider.get();
    // The AnalyticsTracker lands in the field named errorReporter, and the SessionPrefs below land
    // in dataStore.
    instance.errorReporter = analyticsTrackerProvider.get();
    instance.dataStore = sessionPrefsProvider.get();
    instance.broadcastSender = broadcastHelperProvider.get();
    // The CookieHelper is stored as subscriptionStore, the CatalogPrefs as catalogStore and the
    // EpgRepository as programStore.
    instance.subscriptionStore = cookieHelperProvider.get();
    instance.catalogStore = catalogPrefsProvider.get();
    instance.programStore = epgRepositoryProvider.get();
    instance.schedulerProvider = schedulerProviderProvider.get();
    instance.appConfig = appConfigProvider.get();
    instance.androidVersion = androidVersionProvider.get();
    // The provider itself is stored, not its value, so the service obtains a starter only when it
    // calls get, and can call it again later. The source field is named interceptorProvider, but
    // it carries ZapiServiceStarter values.
    instance.zapiServiceStarterProvider = interceptorProvider;
    instance.tifChannelManager = tifChannelManagerProvider.get();
  }
}
