/*
 * Dagger members injector for MobilePlayerFragment, built from eight providers. injectMembers
 * hands the first four providers to BaseFragment_MembersInjector for the base fragment fields and
 * resolves the other four with get into the fragment's own fields. create builds the same
 * injector, taking the parameters in the same order.
 */
package com.lanvonex.mobile.fragments;

import dagger.MembersInjector;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.player.PlayerHostPresenter;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.core.AppPreferences;

import javax.inject.Provider;

public final class MobilePlayerFragmentMembersInjector implements MembersInjector<MobilePlayerFragment> {

  /**
   * Field names do not match their types, for example analyticsTrackerProvider supplies the
   * AnalyticsTracker, so go by the types.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BroadcastHelper> broadcastHelperProvider;

  private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;

  private final Provider<ApiCache> cacheProvider;

  /**
   * Resolved into a DialogHelper that is stored in the fragment field named alertDialogProvider.
   */
  private final Provider<DialogHelper> dialogHelperProvider;

  /**
   * Resolved into the fragment's playerHostPresenter field, so each injection gets whatever the
   * provider returns at that moment.
   */
  private final Provider<PlayerHostPresenter> playerHostPresenterProvider;

  private final Provider<WatchManager> watchManagerProvider;

  /**
   * Supplies the AppPreferences value that is stored in the fragment field named appComponent.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  public MobilePlayerFragmentMembersInjector(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> cacheProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<PlayerHostPresenter> playerHostPresenterProvider,
      Provider<WatchManager> watchManagerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    // These asserts are checked only when assertions are enabled; otherwise a null provider
    // surfaces as a NullPointerException at injection time.
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert broadcastHelperProvider != null;
    this.broadcastHelperProvider = broadcastHelperProvider;
    assert leakCanaryHelperProvider != null;
    this.leakCanaryHelperProvider = leakCanaryHelperProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert playerHostPresenterProvider != null;
    this.playerHostPresenterProvider = playerHostPresenterProvider;
    assert watchManagerProvider != null;
    this.watchManagerProvider = watchManagerProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Static factory equal to the constructor, taking the parameters in the same order.
   */
  public static MembersInjector<MobilePlayerFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> cacheProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<PlayerHostPresenter> playerHostPresenterProvider,
      Provider<WatchManager> watchManagerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new MobilePlayerFragmentMembersInjector(
        analyticsTrackerProvider,
        broadcastHelperProvider,
        leakCanaryHelperProvider,
        cacheProvider,
        dialogHelperProvider,
        playerHostPresenterProvider,
        watchManagerProvider,
        appPreferencesProvider);
  }

  @Override
  public void injectMembers(MobilePlayerFragment instance) {
    if (instance == null) {
      // A null fragment is rejected before any provider is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base helpers take the providers themselves and set the base fragment's fields; the other
    // four are resolved below, with one get each per injection.
    BaseFragment_MembersInjector.injectPageTracker(instance, analyticsTrackerProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, cacheProvider);
    instance.alertDialogProvider = dialogHelperProvider.get();
    instance.playerHostPresenter = playerHostPresenterProvider.get();
    instance.watchManager = watchManagerProvider.get();
    instance.appComponent = appPreferencesProvider.get();
  }

}
