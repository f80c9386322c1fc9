package com.lanvonex.mobile.components.login;

import dagger.MembersInjector;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.Toaster;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;

import javax.inject.Provider;

/**
 * Injects an OnboardingFragment with the four base fragment members followed by ten fields of its
 * own.
 */
public final class OnboardingFragmentInjector implements MembersInjector<OnboardingFragment> {
  private final Provider<AnalyticsTracker> userPreferences;
  private final Provider<BroadcastHelper> sessionStore;
  private final Provider<LeakCanaryHelper> contentProvider;
  private final Provider<ApiCache> trackingHelper;
  private final Provider<SessionPrefs> configProvider;
  private final Provider<SessionService> apiService;
  private final Provider<ZapiExceptionMapper> loginApi;
  private final Provider<SchedulerProvider> preferencesProvider;
  private final Provider<ObserveOnScheduler> cacheProvider;
  private final Provider<NetworkMonitor> sessionProvider;
  private final Provider<AppConfig> accountProvider;
  private final Provider<DialogHelper> channelCache;
  private final Provider<Toaster> epgProvider;
  private final Provider<LoginFragment.LoginFragmentFactory> loginListener;

  public OnboardingFragmentInjector(
      Provider<AnalyticsTracker> userPreferences,
      Provider<BroadcastHelper> sessionStore,
      Provider<LeakCanaryHelper> contentProvider,
      Provider<ApiCache> trackingHelper,
      Provider<SessionPrefs> configProvider,
      Provider<SessionService> apiService,
      Provider<ZapiExceptionMapper> loginApi,
      Provider<SchedulerProvider> preferencesProvider,
      Provider<ObserveOnScheduler> cacheProvider,
      Provider<NetworkMonitor> sessionProvider,
      Provider<AppConfig> accountProvider,
      Provider<DialogHelper> channelCache,
      Provider<Toaster> epgProvider,
      Provider<LoginFragment.LoginFragmentFactory> loginListener) {
    // Like the other injectors, these guards work only with assertions enabled, and they never
    // check the values the providers return.
    assert userPreferences != null;
    this.userPreferences = userPreferences;
    assert sessionStore != null;
    this.sessionStore = sessionStore;
    assert contentProvider != null;
    this.contentProvider = contentProvider;
    assert trackingHelper != null;
    this.trackingHelper = trackingHelper;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert apiService != null;
    this.apiService = apiService;
    assert loginApi != null;
    this.loginApi = loginApi;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert channelCache != null;
    this.channelCache = channelCache;
    assert epgProvider != null;
    this.epgProvider = epgProvider;
    assert loginListener != null;
    this.loginListener = loginListener;
  }

  public static MembersInjector<OnboardingFragment> create(
      Provider<AnalyticsTracker> userPreferences,
      Provider<BroadcastHelper> sessionStore,
      Provider<LeakCanaryHelper> contentProvider,
      Provider<ApiCache> trackingHelper,
      Provider<SessionPrefs> configProvider,
      Provider<SessionService> apiService,
      Provider<ZapiExceptionMapper> loginApi,
      Provider<SchedulerProvider> preferencesProvider,
      Provider<ObserveOnScheduler> cacheProvider,
      Provider<NetworkMonitor> sessionProvider,
      Provider<AppConfig> accountProvider,
      Provider<DialogHelper> channelCache,
      Provider<Toaster> epgProvider,
      Provider<LoginFragment.LoginFragmentFactory> loginListener) {
    return new OnboardingFragmentInjector(
        userPreferences,
        sessionStore,
        contentProvider,
        trackingHelper,
        configProvider,
        apiService,
        loginApi,
        preferencesProvider,
        cacheProvider,
        sessionProvider,
        accountProvider,
        channelCache,
        epgProvider,
        loginListener);
  }

  @Override
  public void injectMembers(OnboardingFragment instance) {
    // Fails fast on null so that no field is left half-set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fragment fields are set first, so they are already in place when the subclass
    // fields below are assigned.
    BaseFragment_MembersInjector.injectPageTracker(instance, userPreferences);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, sessionStore);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, contentProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, trackingHelper);
    // Each field is set from its provider by position in this list; the provider names differ from
    // the field names, so the pairing below is the only mapping. Each get() runs once per
    // injection.
    instance.configProvider = configProvider.get();
    instance.sessionService = apiService.get();
    instance.accountService = loginApi.get();
    instance.dataProvider = preferencesProvider.get();
    instance.dataProviderWrapper = cacheProvider.get();
    instance.loginState = sessionProvider.get();
    instance.featureConfig = accountProvider.get();
    instance.dialogs = channelCache.get();
    instance.toaster = epgProvider.get();
    // Set last; no injected field depends on another during injection.
    instance.loginFragmentFactory = loginListener.get();
  }
}
