package com.lanvonex.mobile.components.login;

import dagger.MembersInjector;
import com.lanvonex.core.BaseActivityMembersInjector;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;

import javax.inject.Provider;

/**
 * Fills the fields of an existing OnboardingActivity: first the base activity members, then its
 * own presenter.
 */
public final class OnboardingActivityInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<AnalyticsTracker> userPreferences;
  private final Provider<BroadcastHelper> sessionStore;
  private final Provider<DialogHelper> dataProvider;
  private final Provider<WatchManager> apiService;
  private final Provider<ApiCache> trackingHelper;
  private final Provider<OnboardingPresenter> presenter;

  public OnboardingActivityInjector(
      Provider<AnalyticsTracker> userPreferences,
      Provider<BroadcastHelper> sessionStore,
      Provider<DialogHelper> dataProvider,
      Provider<WatchManager> apiService,
      Provider<ApiCache> trackingHelper,
      Provider<OnboardingPresenter> presenter) {
    // Null checks hold only with assertions enabled.
    assert userPreferences != null;
    this.userPreferences = userPreferences;
    assert sessionStore != null;
    this.sessionStore = sessionStore;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert apiService != null;
    this.apiService = apiService;
    assert trackingHelper != null;
    this.trackingHelper = trackingHelper;
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<AnalyticsTracker> userPreferences,
      Provider<BroadcastHelper> sessionStore,
      Provider<DialogHelper> dataProvider,
      Provider<WatchManager> apiService,
      Provider<ApiCache> trackingHelper,
      Provider<OnboardingPresenter> presenter) {
    return new OnboardingActivityInjector(
        userPreferences, sessionStore, dataProvider, apiService, trackingHelper, presenter);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // A null instance is rejected up front so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members are passed as providers, so the base injector decides when to call get();
    // the providers are stored and handed over unchanged.
    BaseActivityMembersInjector.injectTimeHelper(instance, userPreferences);
    BaseActivityMembersInjector.injectBroadcastRegistry(instance, sessionStore);
    BaseActivityMembersInjector.injectDataStore(instance, dataProvider);
    BaseActivityMembersInjector.injectApiService(instance, apiService);
    BaseActivityMembersInjector.injectTracker(instance, trackingHelper);
    // The presenter is resolved on every injection, so a re-injected activity gets whatever its
    // provider returns at that time.
    instance.presenter = presenter.get();
  }
}
