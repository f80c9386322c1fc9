package com.lanvonex.mobile.components.hub;

import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects only the four base fragment fields into RecordingsUpsellFragment; it declares no fields
 * of its own here.
 */
public final class HubListMembersInjector implements MembersInjector<RecordingsUpsellFragment> {
  private final Provider<AnalyticsTracker> preferencesProvider;

  private final Provider<BroadcastHelper> channelProvider;

  private final Provider<LeakCanaryHelper> cacheStoreProvider;

  private final Provider<ApiCache> trackerProvider;

  public HubListMembersInjector(Provider<AnalyticsTracker> preferencesProvider,
      Provider<BroadcastHelper> channelProvider, Provider<LeakCanaryHelper> cacheStoreProvider,
      Provider<ApiCache> trackerProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert channelProvider != null;
    this.channelProvider = channelProvider;
    assert cacheStoreProvider != null;
    this.cacheStoreProvider = cacheStoreProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<RecordingsUpsellFragment> create(
      Provider<AnalyticsTracker> preferencesProvider, Provider<BroadcastHelper> channelProvider,
      Provider<LeakCanaryHelper> cacheStoreProvider, Provider<ApiCache> trackerProvider) {
    return new HubListMembersInjector(preferencesProvider, channelProvider, cacheStoreProvider, trackerProvider);
  }

  @Override
  public void injectMembers(RecordingsUpsellFragment instance) {
    // Rejects a null fragment before injecting.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each base injector gets the Provider itself, not a resolved value.
    BaseFragment_MembersInjector.injectPageTracker(instance, preferencesProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, channelProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, cacheStoreProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, trackerProvider);
  }
}
