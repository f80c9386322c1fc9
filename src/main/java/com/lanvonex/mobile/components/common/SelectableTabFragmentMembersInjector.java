/*
 * Dagger members injector that fills a SelectableTabFragment's injectable fields from six
 * providers. The providers are stored by the constructor or by the static create method.
 * injectMembers passes four of them to the base fragment injector's static helpers and assigns the
 * pager adapter and the app preferences straight into the fragment. Providers are only asked for
 * values when injectMembers runs, so each injection receives whatever the providers hand out at
 * that moment.
 */
package com.lanvonex.mobile.components.common;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.mobile.components.common.tabs.TabPagerAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Covers the fields of SelectableTabFragment and of its TabFragment and BaseFragment ancestors in
 * one pass.
 */
public final class SelectableTabFragmentMembersInjector implements MembersInjector<SelectableTabFragment> {
  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<BroadcastHelper> broadcastHelperProvider;

  private Provider<LeakCanaryHelper> leakCanaryHelperProvider;

  private Provider<ApiCache> apiCacheProvider;

  private Provider<TabPagerAdapter> tabPagerAdapterProvider;

  public SelectableTabFragmentMembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider, Provider<ApiCache> apiCacheProvider,
      Provider<TabPagerAdapter> tabPagerAdapterProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.broadcastHelperProvider = broadcastHelperProvider;
    this.leakCanaryHelperProvider = leakCanaryHelperProvider;
    this.apiCacheProvider = apiCacheProvider;
    this.tabPagerAdapterProvider = tabPagerAdapterProvider;
  }

  public static MembersInjector<SelectableTabFragment> create(Provider<AppPreferences> appPreferencesProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider, Provider<ApiCache> apiCacheProvider,
      Provider<TabPagerAdapter> tabPagerAdapterProvider) {
    return new SelectableTabFragmentMembersInjector(appPreferencesProvider, analyticsTrackerProvider,
        broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, tabPagerAdapterProvider);
  }

  @Override
  public void injectMembers(SelectableTabFragment instance) {
    // Rejects a null target up front, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The four base-class fields go through shared static helpers, so this injector does not touch
    // them directly.
    BaseFragment_MembersInjector.injectPageTracker(instance, analyticsTrackerProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, apiCacheProvider);
    // Both fields must be set before the fragment's lifecycle starts, because TabFragment.onCreate
    // calls pagerAdapter.setItems and SelectableTabFragment.onViewCreated reads settings.
    instance.pagerAdapter = tabPagerAdapterProvider.get();
    instance.settings = appPreferencesProvider.get();
  }

  /**
   * Sets only the settings field, leaving the inherited fields untouched; unlike injectMembers, it
   * does no null check on the instance.
   */
  public static void injectSettings(SelectableTabFragment instance, Provider<AppPreferences> appPreferencesProvider) {
    instance.settings = appPreferencesProvider.get();
  }
}
