/*
 * Lets Dagger build a SessionService. The constructor, or create, only stores twenty-two
 * providers. Each get() call asks every provider for its value and passes the results to a new
 * SessionService, so no dependency is resolved when the factory is made. The providers keep one
 * order in the fields, the constructor, get and create, and get passes them in SessionService's
 * parameter order. Adding or removing a dependency therefore means changing all four places
 * consistently.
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

/**
 * Dagger factory for the session service; the component scopes it, so get() runs once per app.
 */
public final class SessionServiceFactory implements Factory<SessionService> {
  /**
   * Several field names differ from the types they provide: sessionStoreProvider yields
   * SessionPrefs, localStoreProvider CatalogPrefs, databaseHelperProvider SsoLogoutHelper and
   * playbackStoreProvider SettingsPrefs, so match them by type.
   */
  private final Provider<Context> contextProvider;
  /**
   * apiProvider yields ZapiService2, a type from this package, which becomes the second
   * SessionService argument.
   */
  private final Provider<ZapiService2> apiProvider;
  private final Provider<SessionPrefs> sessionStoreProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<CatalogPrefs> localStoreProvider;
  private final Provider<EpgRepository> epgRepositoryProvider;
  private final Provider<UserSessionHelper> userSessionHelperProvider;
  private final Provider<SsoLogoutHelper> databaseHelperProvider;
  private final Provider<AnalyticsTracker> ssoTrackerProvider;
  private final Provider<BroadcastHelper> broadcasterProvider;
  private final Provider<MainLooperProvider> mainLooperProviderProvider;
  private final Provider<ZapiService.ZapiServiceStarter> zapiServiceStarterProvider;
  /**
   * configProviderProvider yields AppConfig and ssoTrackerProvider yields AnalyticsTracker; like
   * the other providers, each is used only inside get().
   */
  private final Provider<AppConfig> configProviderProvider;
  private final Provider<AdvertisingIdProvider> advertisingIdProviderProvider;
  private final Provider<CookieHelper> cookieHelperProvider;
  private final Provider<DeviceIdentifier> deviceIdentifierProvider;
  /**
   * dateFormatProviderProvider and mainLooperProviderProvider supply provider objects, and get()
   * passes those objects themselves, a DateFormatProvider and a MainLooperProvider, to
   * SessionService.
   */
  private final Provider<DateFormatProvider> dateFormatProviderProvider;
  private final Provider<SettingsPrefs> playbackStoreProvider;
  private final Provider<TifChannelManager> tifChannelManagerProvider;
  private final Provider<ZapiExceptionMapper> errorMapperProvider;
  private final Provider<SchedulerProvider> ioSchedulerProvider;
  /**
   * The last field; get() asks its provider last, and that value fills SessionService's final
   * argument.
   */
  private final Provider<ObserveOnScheduler> observeSchedulerProvider;

  /**
   * Takes the providers in the same order as the fields and only stores them; no provider is asked
   * for a value here.
   */
  public SessionServiceFactory(
      Provider<Context> contextProvider,
      Provider<ZapiService2> apiProvider,
      Provider<SessionPrefs> sessionStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CatalogPrefs> localStoreProvider,
      Provider<EpgRepository> epgRepositoryProvider,
      Provider<UserSessionHelper> userSessionHelperProvider,
      Provider<SsoLogoutHelper> databaseHelperProvider,
      Provider<AnalyticsTracker> ssoTrackerProvider,
      Provider<BroadcastHelper> broadcasterProvider,
      Provider<MainLooperProvider> mainLooperProviderProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiServiceStarterProvider,
      Provider<AppConfig> configProviderProvider,
      Provider<AdvertisingIdProvider> advertisingIdProviderProvider,
      Provider<CookieHelper> cookieHelperProvider,
      Provider<DeviceIdentifier> deviceIdentifierProvider,
      Provider<DateFormatProvider> dateFormatProviderProvider,
      Provider<SettingsPrefs> playbackStoreProvider,
      Provider<TifChannelManager> tifChannelManagerProvider,
      Provider<ZapiExceptionMapper> errorMapperProvider,
      Provider<SchedulerProvider> ioSchedulerProvider,
      Provider<ObserveOnScheduler> observeSchedulerProvider) {
    // Each assert checks its provider only when the runtime has Java assertions enabled; otherwise
    // the argument is stored as given.
    assert contextProvider != null;
    // The fields are final and set only here, so a factory's providers never change after
    // construction.
    this.contextProvider = contextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert localStoreProvider != null;
    this.localStoreProvider = localStoreProvider;
    assert epgRepositoryProvider != null;
    this.epgRepositoryProvider = epgRepositoryProvider;
    assert userSessionHelperProvider != null;
    this.userSessionHelperProvider = userSessionHelperProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert ssoTrackerProvider != null;
    this.ssoTrackerProvider = ssoTrackerProvider;
    assert broadcasterProvider != null;
    this.broadcasterProvider = broadcasterProvider;
    assert mainLooperProviderProvider != null;
    this.mainLooperProviderProvider = mainLooperProviderProvider;
    assert zapiServiceStarterProvider != null;
    this.zapiServiceStarterProvider = zapiServiceStarterProvider;
    assert configProviderProvider != null;
    this.configProviderProvider = configProviderProvider;
    assert advertisingIdProviderProvider != null;
    this.advertisingIdProviderProvider = advertisingIdProviderProvider;
    assert cookieHelperProvider != null;
    this.cookieHelperProvider = cookieHelperProvider;
    assert deviceIdentifierProvider != null;
    this.deviceIdentifierProvider = deviceIdentifierProvider;
    assert dateFormatProviderProvider != null;
    this.dateFormatProviderProvider = dateFormatProviderProvider;
    assert playbackStoreProvider != null;
    this.playbackStoreProvider = playbackStoreProvider;
    assert tifChannelManagerProvider != null;
    this.tifChannelManagerProvider = tifChannelManagerProvider;
    assert errorMapperProvider != null;
    this.errorMapperProvider = errorMapperProvider;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert observeSchedulerProvider != null;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  /**
   * Builds a new SessionService on every call; whether dependencies are shared between calls
   * depends on each provider's own binding, not on this factory.
   */
  @Override
  public SessionService get() {
    // Java evaluates the arguments left to right, so providers are asked from context first to the
    // observe scheduler last. Any provider that builds its value on demand does so in that order,
    // before SessionService is constructed.
    return new SessionService(
        contextProvider.get(),
        apiProvider.get(),
        sessionStoreProvider.get(),
        appPreferencesProvider.get(),
        localStoreProvider.get(),
        epgRepositoryProvider.get(),
        userSessionHelperProvider.get(),
        databaseHelperProvider.get(),
        ssoTrackerProvider.get(),
        broadcasterProvider.get(),
        mainLooperProviderProvider.get(),
        zapiServiceStarterProvider.get(),
        configProviderProvider.get(),
        advertisingIdProviderProvider.get(),
        cookieHelperProvider.get(),
        deviceIdentifierProvider.get(),
        dateFormatProviderProvider.get(),
        playbackStoreProvider.get(),
        tifChannelManagerProvider.get(),
        errorMapperProvider.get(),
        ioSchedulerProvider.get(),
        observeSchedulerProvider.get());
  }

  /**
   * Static entry point with the same parameters as the constructor; it returns the factory typed
   * as Factory<SessionService>.
   */
  public static Factory<SessionService> create(
      Provider<Context> contextProvider,
      Provider<ZapiService2> apiProvider,
      Provider<SessionPrefs> sessionStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CatalogPrefs> localStoreProvider,
      Provider<EpgRepository> epgRepositoryProvider,
      Provider<UserSessionHelper> userSessionHelperProvider,
      Provider<SsoLogoutHelper> databaseHelperProvider,
      Provider<AnalyticsTracker> ssoTrackerProvider,
      Provider<BroadcastHelper> broadcasterProvider,
      Provider<MainLooperProvider> mainLooperProviderProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiServiceStarterProvider,
      Provider<AppConfig> configProviderProvider,
      Provider<AdvertisingIdProvider> advertisingIdProviderProvider,
      Provider<CookieHelper> cookieHelperProvider,
      Provider<DeviceIdentifier> deviceIdentifierProvider,
      Provider<DateFormatProvider> dateFormatProviderProvider,
      Provider<SettingsPrefs> playbackStoreProvider,
      Provider<TifChannelManager> tifChannelManagerProvider,
      Provider<ZapiExceptionMapper> errorMapperProvider,
      Provider<SchedulerProvider> ioSchedulerProvider,
      Provider<ObserveOnScheduler> observeSchedulerProvider) {
    // Passes every provider straight through in the same order; no value is fetched here either.
    return new SessionServiceFactory(
        contextProvider,
        apiProvider,
        sessionStoreProvider,
        appPreferencesProvider,
        localStoreProvider,
        epgRepositoryProvider,
        userSessionHelperProvider,
        databaseHelperProvider,
        ssoTrackerProvider,
        broadcasterProvider,
        mainLooperProviderProvider,
        zapiServiceStarterProvider,
        configProviderProvider,
        advertisingIdProviderProvider,
        cookieHelperProvider,
        deviceIdentifierProvider,
        dateFormatProviderProvider,
        playbackStoreProvider,
        tifChannelManagerProvider,
        errorMapperProvider,
        ioSchedulerProvider,
        observeSchedulerProvider);
  }
}
