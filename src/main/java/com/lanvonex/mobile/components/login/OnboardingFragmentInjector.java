/*
 * Populates an OnboardingFragment with its dependencies. Four base-fragment services are handed as
 * providers to BaseFragment_MembersInjector helpers, and ten fragment fields are assigned directly
 * from their providers. Construction and create() only store the fourteen providers. All
 * resolution happens in injectMembers, which calls get() on every provider each time it runs.
 * Several provider names do not follow the field they fill, so the assignments in injectMembers
 * are the authority on which dependency lands where.
 */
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

public final class OnboardingFragmentInjector implements MembersInjector<OnboardingFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<BroadcastHelper> broadcastHelperProvider;
  private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;
  private final Provider<ApiCache> apiCacheProvider;
  /**
   * Field names follow the constructor parameter names, not the held type. For example,
   * configProvider holds a SessionPrefs provider and apiService a SessionService provider.
   */
  private final Provider<SessionPrefs> configProvider;
  private final Provider<SessionService> apiService;
  private final Provider<ZapiExceptionMapper> zapiExceptionMapperProvider;
  private final Provider<SchedulerProvider> schedulerProviderProvider;
  private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;
  private final Provider<NetworkMonitor> networkMonitorProvider;
  private final Provider<AppConfig> appConfigProvider;
  private final Provider<DialogHelper> dialogHelperProvider;
  private final Provider<Toaster> toasterProvider;
  /**
   * Holds the LoginFragmentFactory provider, the same factory type that LoginPresenterFactory2
   * passes into OnboardingPresenter.
   */
  private final Provider<LoginFragment.LoginFragmentFactory> loginListener;

  public OnboardingFragmentInjector(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<SessionPrefs> configProvider,
      Provider<SessionService> apiService,
      Provider<ZapiExceptionMapper> zapiExceptionMapperProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<Toaster> toasterProvider,
      Provider<LoginFragment.LoginFragmentFactory> loginListener) {
    // These checks are active only with assertions enabled; otherwise a null provider is accepted
    // here and fails when injectMembers calls get().
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert broadcastHelperProvider != null;
    this.broadcastHelperProvider = broadcastHelperProvider;
    assert leakCanaryHelperProvider != null;
    this.leakCanaryHelperProvider = leakCanaryHelperProvider;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert apiService != null;
    this.apiService = apiService;
    assert zapiExceptionMapperProvider != null;
    this.zapiExceptionMapperProvider = zapiExceptionMapperProvider;
    assert schedulerProviderProvider != null;
    this.schedulerProviderProvider = schedulerProviderProvider;
    assert observeOnSchedulerProvider != null;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
    assert networkMonitorProvider != null;
    this.networkMonitorProvider = networkMonitorProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
    assert loginListener != null;
    this.loginListener = loginListener;
  }

  public static MembersInjector<OnboardingFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<SessionPrefs> configProvider,
      Provider<SessionService> apiService,
      Provider<ZapiExceptionMapper> zapiExceptionMapperProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<Toaster> toasterProvider,
      Provider<LoginFragment.LoginFragmentFactory> loginListener) {
    // Pure forwarding to the constructor; all fourteen arguments must stay in the same order as
    // its parameters.
    return new OnboardingFragmentInjector(
        analyticsTrackerProvider,
        broadcastHelperProvider,
        leakCanaryHelperProvider,
        apiCacheProvider,
        configProvider,
        apiService,
        zapiExceptionMapperProvider,
        schedulerProviderProvider,
        observeOnSchedulerProvider,
        networkMonitorProvider,
        appConfigProvider,
        dialogHelperProvider,
        toasterProvider,
        loginListener);
  }

  @Override
  public void injectMembers(OnboardingFragment instance) {
    // Null instances are refused up front, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are filled first, each helper receiving a provider; as in the activity
    // injector, helper names such as injectPageTracker and injectDebugLogger do not match the
    // provider types passed to them.
    BaseFragment_MembersInjector.injectPageTracker(instance, analyticsTrackerProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, apiCacheProvider);
    // Direct field writes require these fields to be visible from this package. Mapping:
    // configProvider fills configProvider, apiService fills sessionService, and the
    // ZapiExceptionMapper provider fills accountService.
    instance.configProvider = configProvider.get();
    instance.sessionService = apiService.get();
    instance.accountService = zapiExceptionMapperProvider.get();
    // The SchedulerProvider provider fills dataProvider, the ObserveOnScheduler provider fills
    // dataProviderWrapper, and the NetworkMonitor provider below fills loginState. Renaming either
    // side means editing this mapping by hand.
    instance.dataProvider = schedulerProviderProvider.get();
    instance.dataProviderWrapper = observeOnSchedulerProvider.get();
    instance.loginState = networkMonitorProvider.get();
    instance.featureConfig = appConfigProvider.get();
    instance.dialogs = dialogHelperProvider.get();
    instance.toaster = toasterProvider.get();
    // The last field written; the fragment receives its LoginFragmentFactory here rather than
    // through a constructor.
    instance.loginFragmentFactory = loginListener.get();
  }
}
