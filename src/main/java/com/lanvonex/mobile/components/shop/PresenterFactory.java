/*
 * Builds ShopPresenter instances for Dagger. The constructor, or the static create with the same
 * arguments, keeps one members injector and fourteen providers. Each get() resolves every
 * provider, passes the results by position to the ShopPresenter constructor, and then runs the
 * members injector on the new object before returning it. Nothing is cached here, so every get()
 * call yields a new ShopPresenter.
 */
package com.lanvonex.mobile.components.shop;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.billing.BillingManager;
import com.lanvonex.core.deeplink.DeepLinkHandler;
import com.lanvonex.core.legal.CatalogPrefs;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.CookieHelper;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.UriBuilderProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.SubscriptionPurchaser;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<ShopPresenter> {
  /**
   * Applied only after construction, so any field injection on ShopPresenter happens once its
   * constructor has finished.
   */
  private final MembersInjector<ShopPresenter> injector;
  private final Provider<StringProvider> stringProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<AppConfig> appConfigProvider;
  private final Provider<SessionPrefs> sessionPrefsProvider;
  private final Provider<UriBuilderProvider> uriBuilderProviderProvider;
  private final Provider<DeepLinkHandler> deepLinkHandlerProvider;
  private final Provider<CookieHelper> cookieHelperProvider;
  private final Provider<SessionService> sessionServiceProvider;
  /**
   * Supplies a SubscriptionPurchaser, which get() passes as ShopPresenter's ninth constructor
   * argument.
   */
  private final Provider<SubscriptionPurchaser> errorReporterProvider;
  /**
   * Supplies CatalogPrefs, which get() passes as the tenth constructor argument.
   */
  private final Provider<CatalogPrefs> appSettingsProvider;
  private final Provider<ZapiService.ZapiServiceStarter> zapiAdServiceProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<SchedulerProvider> ioSchedulerProvider;
  private final Provider<ObserveOnScheduler> mainSchedulerProvider;

  /**
   * Arguments are matched by position only, and the stored providers are later read in
   * ShopPresenter's constructor order; the asserts check for null providers only when Java
   * assertions are enabled.
   */
  public PresenterFactory(MembersInjector<ShopPresenter> injector,
      Provider<StringProvider> stringProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<UriBuilderProvider> uriBuilderProviderProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<CookieHelper> cookieHelperProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<SubscriptionPurchaser> errorReporterProvider,
      Provider<CatalogPrefs> appSettingsProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiAdServiceProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<SchedulerProvider> ioSchedulerProvider,
      Provider<ObserveOnScheduler> mainSchedulerProvider) {  
    assert injector != null;
    this.injector = injector;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert uriBuilderProviderProvider != null;
    this.uriBuilderProviderProvider = uriBuilderProviderProvider;
    assert deepLinkHandlerProvider != null;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    assert cookieHelperProvider != null;
    this.cookieHelperProvider = cookieHelperProvider;
    assert sessionServiceProvider != null;
    this.sessionServiceProvider = sessionServiceProvider;
    assert errorReporterProvider != null;
    this.errorReporterProvider = errorReporterProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert zapiAdServiceProvider != null;
    this.zapiAdServiceProvider = zapiAdServiceProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public ShopPresenter get() {
    // Every provider's get() is called on each invocation, so whether dependencies are shared is
    // decided by their bindings, not by this factory; injectMembers returns the same presenter
    // after field injection.
    return MembersInjectors.injectMembers(injector, new ShopPresenter(stringProvider.get(), billingManagerProvider.get(), appConfigProvider.get(), sessionPrefsProvider.get(), uriBuilderProviderProvider.get(), deepLinkHandlerProvider.get(), cookieHelperProvider.get(), sessionServiceProvider.get(), errorReporterProvider.get(), appSettingsProvider.get(), zapiAdServiceProvider.get(), analyticsProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get()));
  }

  /**
   * Creates a new factory on each call, with the same argument order as the constructor.
   */
  public static Factory<ShopPresenter> create(MembersInjector<ShopPresenter> injector,
      Provider<StringProvider> stringProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<UriBuilderProvider> uriBuilderProviderProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<CookieHelper> cookieHelperProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<SubscriptionPurchaser> errorReporterProvider,
      Provider<CatalogPrefs> appSettingsProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiAdServiceProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<SchedulerProvider> ioSchedulerProvider,
      Provider<ObserveOnScheduler> mainSchedulerProvider) {  
    return new PresenterFactory(injector, stringProvider, billingManagerProvider, appConfigProvider, sessionPrefsProvider, uriBuilderProviderProvider, deepLinkHandlerProvider, cookieHelperProvider, sessionServiceProvider, errorReporterProvider, appSettingsProvider, zapiAdServiceProvider, analyticsProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
