/*
 * Wires a RecordingsFragment's injected members from six providers. The base-fragment fields are
 * set first, then the tab pager adapter, and the presenter last. The base-fragment and tab steps
 * go through the static helpers of the parent injectors, and the presenter is assigned directly.
 */
package com.lanvonex.mobile.components.recording;

import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.mobile.components.common.tabs.TabPagerAdapter;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.mobile.components.common.TabFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The injector holds only providers, so no dependency is built until injectMembers runs.
 */
public final class RecordingsFragment_MembersInjector implements MembersInjector<RecordingsFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BroadcastHelper> broadcastHelperProvider;

  private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;

  private final Provider<ApiCache> apiCacheProvider;

  private final Provider<TabPagerAdapter> tabPagerAdapterProvider;

  private final Provider<RecordingsPresenter> presenterProvider;

  public RecordingsFragment_MembersInjector(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<TabPagerAdapter> tabPagerAdapterProvider,
      Provider<RecordingsPresenter> presenterProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, when injectMembers calls it.
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert broadcastHelperProvider != null;
    this.broadcastHelperProvider = broadcastHelperProvider;
    assert leakCanaryHelperProvider != null;
    this.leakCanaryHelperProvider = leakCanaryHelperProvider;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
    assert tabPagerAdapterProvider != null;
    this.tabPagerAdapterProvider = tabPagerAdapterProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns a new injector each
   * call.
   */
  public static MembersInjector<RecordingsFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<TabPagerAdapter> tabPagerAdapterProvider,
      Provider<RecordingsPresenter> presenterProvider) {
    return new RecordingsFragment_MembersInjector(
        analyticsTrackerProvider,
        broadcastHelperProvider,
        leakCanaryHelperProvider,
        apiCacheProvider,
        tabPagerAdapterProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(RecordingsFragment instance) {
    // Rejects null before any helper runs, so a null fragment is never partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent helpers receive the provider itself rather than a value, so each helper decides
    // when to call get.
    BaseFragment_MembersInjector.injectPageTracker(instance, analyticsTrackerProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, apiCacheProvider);
    TabFragmentMembersInjector.injectPagerAdapter(instance, tabPagerAdapterProvider);
    // get is called once per injectMembers call, so whether two fragments share a presenter
    // depends on that provider's scoping.
    instance.presenter = presenterProvider.get();
  }
}
