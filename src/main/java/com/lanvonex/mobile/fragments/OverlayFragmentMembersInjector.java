/*
 * Dagger members injector for OverlayFragment. Four providers go to BaseFragment_MembersInjector
 * for the base fragment fields, and the AppConfig provider fills featureFlags through
 * injectClientCore. There is no static create here, so callers use the constructor.
 */
package com.lanvonex.mobile.fragments;

import dagger.MembersInjector;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;

import javax.inject.Provider;

public final class OverlayFragmentMembersInjector implements MembersInjector<OverlayFragment> {

  /**
   * These fields are not final and the constructor stores its arguments without checks, so a null
   * provider only fails when injectMembers uses it.
   */
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<BroadcastHelper> broadcastHelperProvider;

  private Provider<LeakCanaryHelper> leakCanaryHelperProvider;

  private Provider<ApiCache> cacheProvider;

  private Provider<AppConfig> appConfigProvider;

  public OverlayFragmentMembersInjector(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> cacheProvider,
      Provider<AppConfig> appConfigProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.broadcastHelperProvider = broadcastHelperProvider;
    this.leakCanaryHelperProvider = leakCanaryHelperProvider;
    this.cacheProvider = cacheProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public void injectMembers(OverlayFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference") ;
    }
    BaseFragment_MembersInjector.injectPageTracker(instance, analyticsTrackerProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, cacheProvider);
    injectClientCore(instance, appConfigProvider);
  }

  /**
   * Being public and static, it can set featureFlags on its own from any AppConfig provider; it
   * calls get once per call, and a null instance or provider throws NullPointerException.
   */
  public static void injectClientCore(
      OverlayFragment instance, Provider<AppConfig> appConfigProvider) {
    instance.featureFlags = appConfigProvider.get();
  }

}
