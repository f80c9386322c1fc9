/*
 * Injects a RecordingsUpsellFragment with only the four base-fragment dependencies: the analytics,
 * broadcast, leak and cache providers. injectMembers rejects a null fragment, then forwards each
 * provider to the shared base-fragment injector in a fixed order. No field of the fragment is set
 * directly here.
 */
package com.lanvonex.mobile.components.hub;

import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class HubListMembersInjector implements MembersInjector<RecordingsUpsellFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BroadcastHelper> broadcastHelperProvider;

  private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;

  private final Provider<ApiCache> apiCacheProvider;

  public HubListMembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider, Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is kept and fails
    // once injectMembers uses it.
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert broadcastHelperProvider != null;
    this.broadcastHelperProvider = broadcastHelperProvider;
    assert leakCanaryHelperProvider != null;
    this.leakCanaryHelperProvider = leakCanaryHelperProvider;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
  }

  /**
   * Static shortcut for the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<RecordingsUpsellFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider, Provider<ApiCache> apiCacheProvider) {
    return new HubListMembersInjector(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider);
  }

  @Override
  public void injectMembers(RecordingsUpsellFragment instance) {
    // Throws before any provider is handed on, so nothing is partially injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Same order as the other fragment injectors: page tracker, broadcast registry, fragment
    // registry, then debug logger.
    BaseFragment_MembersInjector.injectPageTracker(instance, analyticsTrackerProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, apiCacheProvider);
  }
}
