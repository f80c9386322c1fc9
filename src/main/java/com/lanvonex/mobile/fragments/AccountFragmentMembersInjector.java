package com.lanvonex.mobile.fragments;

import dagger.MembersInjector;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;

import javax.inject.Provider;

/**
 * Injects AccountFragment: the four BaseFragment members first, then its own fields from the given
 * providers.
 */
public final class AccountFragmentMembersInjector
    implements MembersInjector<AccountFragment> {
  private final Provider<AnalyticsTracker> appSettings;

  private final Provider<BroadcastHelper> sessionStore;

  private final Provider<LeakCanaryHelper> accountProvider;

  private final Provider<ApiCache> analytics;

  private final Provider<AppConfig> configStore;

  private final Provider<SessionService> retrofitService;

  private final Provider<SchedulerProvider> pushManager;

  private final Provider<ObserveOnScheduler> feedCache;

  private final Provider<SessionPrefs> trackingStore;

  private final Provider<DialogHelper> providerCache;

  public AccountFragmentMembersInjector(
      Provider<AnalyticsTracker> appSettings,
      Provider<BroadcastHelper> sessionStore,
      Provider<LeakCanaryHelper> accountProvider,
      Provider<ApiCache> analytics,
      Provider<AppConfig> configStore,
      Provider<SessionService> retrofitService,
      Provider<SchedulerProvider> pushManager,
      Provider<ObserveOnScheduler> feedCache,
      Provider<SessionPrefs> trackingStore,
      Provider<DialogHelper> providerCache) {
    // Assertions only run when enabled; otherwise null providers are stored unchecked.
    assert appSettings != null;
    this.appSettings = appSettings;
    assert sessionStore != null;
    this.sessionStore = sessionStore;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert analytics != null;
    this.analytics = analytics;
    assert configStore != null;
    this.configStore = configStore;
    assert retrofitService != null;
    this.retrofitService = retrofitService;
    assert pushManager != null;
    this.pushManager = pushManager;
    assert feedCache != null;
    this.feedCache = feedCache;
    assert trackingStore != null;
    this.trackingStore = trackingStore;
    assert providerCache != null;
    this.providerCache = providerCache;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<AnalyticsTracker> appSettings,
      Provider<BroadcastHelper> sessionStore,
      Provider<LeakCanaryHelper> accountProvider,
      Provider<ApiCache> analytics,
      Provider<AppConfig> configStore,
      Provider<SessionService> retrofitService,
      Provider<SchedulerProvider> pushManager,
      Provider<ObserveOnScheduler> feedCache,
      Provider<SessionPrefs> trackingStore,
      Provider<DialogHelper> providerCache) {
    return new AccountFragmentMembersInjector(
        appSettings,
        sessionStore,
        accountProvider,
        analytics,
        configStore,
        retrofitService,
        pushManager,
        feedCache,
        trackingStore,
        providerCache);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // A null fragment fails at once instead of partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The BaseFragment injectors are given the providers, not values, so they decide when to call
    // get.
    BaseFragment_MembersInjector.injectPageTracker(instance, appSettings);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, sessionStore);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, accountProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, analytics);
    // configStore is read twice; each get call may return a separate AppConfig depending on its
    // binding.
    instance.featureFlags3 = configStore.get();
    instance.sessionService = retrofitService.get();
    instance.accountRepository = pushManager.get();
    instance.subscriptionRepository = feedCache.get();
    instance.sessionManager = trackingStore.get();
    instance.featureFlags3 = configStore.get();
    instance.dialogProvider = providerCache.get();
  }
}
