/*
 * Fills the dependency fields of an AccountFragment from ten javax.inject providers that are
 * captured at construction. Callers get an instance from create and then call injectMembers for
 * each fragment, and every fragment injected by one instance uses the same providers. Injection
 * runs in two stages. First, four providers are handed unresolved to the BaseFragment member
 * injector for the superclass fields. Then the remaining providers are resolved with get() and
 * assigned directly to the fragment's own fields.
 */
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

public final class AccountFragmentMembersInjector
    implements MembersInjector<AccountFragment> {
  /**
   * The first four providers are never resolved by this class. They go as they are to
   * BaseFragment_MembersInjector, which decides when to call get().
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BroadcastHelper> broadcastHelperProvider;

  private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;

  private final Provider<ApiCache> apiCacheProvider;

  private final Provider<AppConfig> configStore;

  private final Provider<SessionService> retrofitService;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;

  private final Provider<SessionPrefs> sessionPrefsProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  /**
   * The null checks are Java assert statements, so they run only when assertions are enabled.
   * Without assertions a null provider is stored and first fails with a NullPointerException
   * inside injectMembers.
   */
  public AccountFragmentMembersInjector(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<AppConfig> configStore,
      Provider<SessionService> retrofitService,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert broadcastHelperProvider != null;
    this.broadcastHelperProvider = broadcastHelperProvider;
    assert leakCanaryHelperProvider != null;
    this.leakCanaryHelperProvider = leakCanaryHelperProvider;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
    assert configStore != null;
    this.configStore = configStore;
    assert retrofitService != null;
    this.retrofitService = retrofitService;
    assert schedulerProviderProvider != null;
    this.schedulerProviderProvider = schedulerProviderProvider;
    assert observeOnSchedulerProvider != null;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface, so callers do not depend on this
   * concrete class.
   */
  public static MembersInjector<AccountFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<AppConfig> configStore,
      Provider<SessionService> retrofitService,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    return new AccountFragmentMembersInjector(
        analyticsTrackerProvider,
        broadcastHelperProvider,
        leakCanaryHelperProvider,
        apiCacheProvider,
        configStore,
        retrofitService,
        schedulerProviderProvider,
        observeOnSchedulerProvider,
        sessionPrefsProvider,
        dialogHelperProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // Rejects a null fragment before any provider is touched, with an explicit message instead of
    // a failure on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the subclass fields. Passing providers rather than
    // values lets the base injector resolve them itself.
    BaseFragment_MembersInjector.injectPageTracker(instance, analyticsTrackerProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, apiCacheProvider);
    instance.featureFlags3 = configStore.get();
    instance.sessionService = retrofitService.get();
    // accountRepository is filled from the SchedulerProvider provider, and subscriptionRepository
    // from the ObserveOnScheduler provider. These assignments compile only while those fields
    // accept those types.
    instance.accountRepository = schedulerProviderProvider.get();
    instance.subscriptionRepository = observeOnSchedulerProvider.get();
    instance.sessionManager = sessionPrefsProvider.get();
    // This is the second get() on configStore in one injection. Whatever the first call returned
    // is replaced, so featureFlags3 keeps this result.
    instance.featureFlags3 = configStore.get();
    instance.dialogProvider = dialogHelperProvider.get();
  }
}
