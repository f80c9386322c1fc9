/*
 * Dagger members injector for TabFragment that copies five providers' values into a fragment when
 * injectMembers runs. Four providers go to the base fragment injector's static helpers. The fifth
 * supplies the pager adapter, which TabFragment.onCreate needs in place before it calls setItems.
 */
package com.lanvonex.mobile.components.common;

import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.mobile.components.common.tabs.TabPagerAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabFragmentMembersInjector implements MembersInjector<TabFragment> {
  private Provider<TabPagerAdapter> tabPagerAdapterProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<BroadcastHelper> broadcastHelperProvider;

  private Provider<LeakCanaryHelper> leakCanaryHelperProvider;

  private Provider<ApiCache> apiCacheProvider;

  public TabFragmentMembersInjector(
      Provider<TabPagerAdapter> tabPagerAdapterProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider) {
    this.tabPagerAdapterProvider = tabPagerAdapterProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.broadcastHelperProvider = broadcastHelperProvider;
    this.leakCanaryHelperProvider = leakCanaryHelperProvider;
    this.apiCacheProvider = apiCacheProvider;
  }

  @Override
  public void injectMembers(TabFragment instance) {
    // A null target fails here with a clear message rather than later inside a helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPageTracker(instance, analyticsTrackerProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, apiCacheProvider);
    // A fresh get() call is made for every injection, so each fragment receives whatever adapter
    // the bound provider returns at that time.
    instance.pagerAdapter = tabPagerAdapterProvider.get();
  }

  /**
   * Static helper that sets only the pager adapter, with no null check on the instance;
   * SelectableTabFragmentMembersInjector assigns this field itself instead of calling it.
   */
  public static void injectPagerAdapter(TabFragment instance, Provider<TabPagerAdapter> tabPagerAdapterProvider) {
    instance.pagerAdapter = tabPagerAdapterProvider.get();
  }
}
