/*
 * Builds SessionService instances through Dagger's Factory interface by holding one
 * javax.inject.Provider for each of the twenty-two SessionService constructor arguments. The
 * constructor only stores the providers. get() delegates to createZapiClient(), which calls every
 * provider's get() and passes the results straight into the SessionService constructor. The static
 * create() forwards its arguments positionally to the constructor. Nothing is resolved until get()
 * runs, so each dependency is fetched only when a SessionService is built.
 */
package com.lanvonex.core.service.retrofit;

import android.content.Context;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.legal.CatalogPrefs;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.legal.SettingsPrefs;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.CookieHelper;
import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.MainLooperProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.system.advertisingid.AdvertisingIdProvider;
import com.lanvonex.core.tif.TifChannelManager;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.SsoLogoutHelper;
import com.lanvonex.core.util.UserSessionHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ZapiClientFactory implements Factory<SessionService> {
  /**
   * Each field holds a provider rather than the dependency itself; the value is obtained only when
   * createZapiClient() calls get() on it, once per SessionService built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ZapiService2> zapiService2Provider;

  private final Provider<SessionPrefs> sessionPrefsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<CatalogPrefs> catalogPrefsProvider;

  private final Provider<EpgRepository> epgRepositoryProvider;

  private final Provider<UserSessionHelper> userSessionHelperProvider;

  private final Provider<SsoLogoutHelper> ssoLogoutHelperProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BroadcastHelper> broadcastHelperProvider;

  private final Provider<MainLooperProvider> mainLooperProvider;

  private final Provider<ZapiService.ZapiServiceStarter> zapiServiceStarterProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<AdvertisingIdProvider> advertisingIdProvider;

  private final Provider<CookieHelper> cookieHelperProvider;

  private final Provider<DeviceIdentifier> deviceIdentifierProvider;

  private final Provider<DateFormatProvider> dateFormatProvider;

  private final Provider<SettingsPrefs> settingsPrefsProvider;

  private final Provider<TifChannelManager> tifChannelManagerProvider;

  private final Provider<ZapiExceptionMapper> zapiExceptionMapperProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;

  /**
   * The parameter order here is the order createZapiClient() uses when building SessionService,
   * and it is the order create() relies on when forwarding its arguments.
   */
  public ZapiClientFactory(
      Provider<Context> contextProvider,
      Provider<ZapiService2> zapiService2Provider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CatalogPrefs> catalogPrefsProvider,
      Provider<EpgRepository> epgRepositoryProvider,
      Provider<UserSessionHelper> userSessionHelperProvider,
      Provider<SsoLogoutHelper> ssoLogoutHelperProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<MainLooperProvider> mainLooperProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiServiceStarterProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<AdvertisingIdProvider> advertisingIdProvider,
      Provider<CookieHelper> cookieHelperProvider,
      Provider<DeviceIdentifier> deviceIdentifierProvider,
      Provider<DateFormatProvider> dateFormatProvider,
      Provider<SettingsPrefs> settingsPrefsProvider,
      Provider<TifChannelManager> tifChannelManagerProvider,
      Provider<ZapiExceptionMapper> zapiExceptionMapperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider) {  
    // These assert statements run only when Java assertions are enabled; otherwise a null provider
    // is stored as is and first fails with a NullPointerException inside createZapiClient().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert zapiService2Provider != null;
    this.zapiService2Provider = zapiService2Provider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert catalogPrefsProvider != null;
    this.catalogPrefsProvider = catalogPrefsProvider;
    assert epgRepositoryProvider != null;
    this.epgRepositoryProvider = epgRepositoryProvider;
    assert userSessionHelperProvider != null;
    this.userSessionHelperProvider = userSessionHelperProvider;
    assert ssoLogoutHelperProvider != null;
    this.ssoLogoutHelperProvider = ssoLogoutHelperProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert broadcastHelperProvider != null;
    this.broadcastHelperProvider = broadcastHelperProvider;
    assert mainLooperProvider != null;
    this.mainLooperProvider = mainLooperProvider;
    assert zapiServiceStarterProvider != null;
    this.zapiServiceStarterProvider = zapiServiceStarterProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert advertisingIdProvider != null;
    this.advertisingIdProvider = advertisingIdProvider;
    assert cookieHelperProvider != null;
    this.cookieHelperProvider = cookieHelperProvider;
    assert deviceIdentifierProvider != null;
    this.deviceIdentifierProvider = deviceIdentifierProvider;
    assert dateFormatProvider != null;
    this.dateFormatProvider = dateFormatProvider;
    assert settingsPrefsProvider != null;
    this.settingsPrefsProvider = settingsPrefsProvider;
    assert tifChannelManagerProvider != null;
    this.tifChannelManagerProvider = tifChannelManagerProvider;
    assert zapiExceptionMapperProvider != null;
    this.zapiExceptionMapperProvider = zapiExceptionMapperProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert observeOnSchedulerProvider != null;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  /**
   * Returns a fresh SessionService on every call, because it always delegates to
   * createZapiClient() and keeps no cached instance.
   */
  @Override
  public SessionService get() {
    return createZapiClient();
  }

  /**
   * Whether the returned SessionService shares dependencies with earlier ones depends on how each
   * passed-in provider behaves, since a new provider.get() is issued for every argument on every
   * call.
   */
  public SessionService createZapiClient() {
    // Arguments go to SessionService positionally, from contextProvider through
    // observeOnSchedulerProvider in field order, so a reordering here must match the
    // SessionService constructor signature exactly.
    return new SessionService(contextProvider.get(), zapiService2Provider.get(), sessionPrefsProvider.get(), appPreferencesProvider.get(), catalogPrefsProvider.get(), epgRepositoryProvider.get(), userSessionHelperProvider.get(), ssoLogoutHelperProvider.get(), analyticsTrackerProvider.get(), broadcastHelperProvider.get(), mainLooperProvider.get(), zapiServiceStarterProvider.get(), appConfigProvider.get(), advertisingIdProvider.get(), cookieHelperProvider.get(), deviceIdentifierProvider.get(), dateFormatProvider.get(), settingsPrefsProvider.get(), tifChannelManagerProvider.get(), zapiExceptionMapperProvider.get(), schedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  /**
   * Static entry point that returns the factory typed as Factory<SessionService>. Arguments are
   * matched to the constructor by position and type only, so the parameter names here carry no
   * meaning for the wiring.
   */
  public static Factory<SessionService> create(
      Provider<Context> context,
      Provider<ZapiService2> zapiHelperProvider,
      Provider<SessionPrefs> zapiServiceProvider,
      Provider<AppPreferences> appPrefsProvider,
      Provider<CatalogPrefs> userProvider,
      Provider<EpgRepository> sessionProvider,
      Provider<UserSessionHelper> networkUtilProvider,
      Provider<SsoLogoutHelper> jsonProvider,
      Provider<AnalyticsTracker> timeProvider,
      Provider<BroadcastHelper> requestProvider,
      Provider<MainLooperProvider> deviceProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiServiceApiProvider,
      Provider<AppConfig> accountProvider,
      Provider<AdvertisingIdProvider> advertisingIdProvider,
      Provider<CookieHelper> cookieStoreProvider,
      Provider<DeviceIdentifier> deviceIdentifierProvider,
      Provider<DateFormatProvider> settingsProvider,
      Provider<SettingsPrefs> localeProvider,
      Provider<TifChannelManager> playerProvider,
      Provider<ZapiExceptionMapper> interceptorProvider,
      Provider<SchedulerProvider> cacheProvider,
      Provider<ObserveOnScheduler> sslProvider) {  
    // Forwards all twenty-two providers unchanged and in declaration order; swapping two providers
    // of the same generic type would still compile, so the order must be kept in step with the
    // constructor.
    return new ZapiClientFactory(context, zapiHelperProvider, zapiServiceProvider, appPrefsProvider, userProvider, sessionProvider, networkUtilProvider, jsonProvider, timeProvider, requestProvider, deviceProvider, zapiServiceApiProvider, accountProvider, advertisingIdProvider, cookieStoreProvider, deviceIdentifierProvider, settingsProvider, localeProvider, playerProvider, interceptorProvider, cacheProvider, sslProvider);
  }
}
