/*
 * Fills the injectable fields of an OnboardingActivity. Five base-activity dependencies go through
 * the shared BaseActivityMembersInjector helpers, and the presenter field is assigned directly.
 * The constructor only stores providers; nothing is resolved until injectMembers runs, and each
 * run calls get() on every provider again.
 */
package com.lanvonex.mobile.components.login;

import dagger.MembersInjector;
import com.lanvonex.core.BaseActivityMembersInjector;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;

import javax.inject.Provider;

public final class OnboardingActivityInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<BroadcastHelper> broadcastHelperProvider;
  private final Provider<DialogHelper> dialogHelperProvider;
  private final Provider<WatchManager> watchManagerProvider;
  private final Provider<ApiCache> apiCacheProvider;
  private final Provider<OnboardingPresenter> presenter;

  public OnboardingActivityInjector(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<WatchManager> watchManagerProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<OnboardingPresenter> presenter) {
    // Assertions are checked only when enabled at runtime; without them a null provider is kept
    // and fails later inside injectMembers.
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert broadcastHelperProvider != null;
    this.broadcastHelperProvider = broadcastHelperProvider;
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert watchManagerProvider != null;
    this.watchManagerProvider = watchManagerProvider;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<WatchManager> watchManagerProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<OnboardingPresenter> presenter) {
    // Forwards its arguments unchanged; their order must match the constructor parameter order.
    return new OnboardingActivityInjector(
        analyticsTrackerProvider, broadcastHelperProvider, dialogHelperProvider, watchManagerProvider, apiCacheProvider, presenter);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // A null activity is rejected before any provider is queried, so no dependency is resolved for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the provider itself, not a value, and the helper names differ from the
    // provider names. The pairing is fixed only by which provider is passed where; for example,
    // the AnalyticsTracker provider feeds injectTimeHelper and the ApiCache provider feeds
    // injectTracker.
    BaseActivityMembersInjector.injectTimeHelper(instance, analyticsTrackerProvider);
    BaseActivityMembersInjector.injectBroadcastRegistry(instance, broadcastHelperProvider);
    BaseActivityMembersInjector.injectDataStore(instance, dialogHelperProvider);
    BaseActivityMembersInjector.injectApiService(instance, watchManagerProvider);
    BaseActivityMembersInjector.injectTracker(instance, apiCacheProvider);
    // The presenter is assigned after the base fields and is resolved from its provider at this
    // moment, once per injection.
    instance.presenter = presenter.get();
  }
}
