/*
 * Fills the dependency fields of a DrillDownFragment from nine providers that are captured at
 * construction. create wraps the constructor and returns the injector as a MembersInjector.
 * injectMembers first hands four providers to the BaseFragment member injector for the superclass
 * fields. It then resolves the rest with get() into the fragment's own fields, and the analytics
 * tracker provider is used in both stages.
 */
package com.lanvonex.mobile.fragments;

import dagger.MembersInjector;

import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.ChannelCursorMapper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.tracking.TeaserTracking;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.mobile.adapter.CarouselAdapterFactory;

import javax.inject.Provider;

public final class DrillDownFragmentMembersInjector
    implements MembersInjector<DrillDownFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BroadcastHelper> broadcastHelperProvider;

  private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;

  private final Provider<ApiCache> apiCacheProvider;

  /**
   * The provider names follow the parameter names, not the field types. teaserAdapter yields a
   * CarouselAdapterFactory and configStore yields SessionPrefs.
   */
  private final Provider<CarouselAdapterFactory> teaserAdapter;

  private final Provider<SessionService> retrofitService;

  private final Provider<SessionPrefs> configStore;

  private final Provider<ChannelCursorMapper> channelCursorMapperProvider;

  private final Provider<TeaserTracking> teaserTrackingProvider;

  public DrillDownFragmentMembersInjector(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<CarouselAdapterFactory> teaserAdapter,
      Provider<SessionService> retrofitService,
      Provider<SessionPrefs> configStore,
      Provider<ChannelCursorMapper> channelCursorMapperProvider,
      Provider<TeaserTracking> teaserTrackingProvider) {
    // These asserts check for null only when assertions are enabled. Otherwise a null provider
    // surfaces later, when injectMembers calls it.
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert broadcastHelperProvider != null;
    this.broadcastHelperProvider = broadcastHelperProvider;
    assert leakCanaryHelperProvider != null;
    this.leakCanaryHelperProvider = leakCanaryHelperProvider;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
    assert teaserAdapter != null;
    this.teaserAdapter = teaserAdapter;
    assert retrofitService != null;
    this.retrofitService = retrofitService;
    assert configStore != null;
    this.configStore = configStore;
    assert channelCursorMapperProvider != null;
    this.channelCursorMapperProvider = channelCursorMapperProvider;
    assert teaserTrackingProvider != null;
    this.teaserTrackingProvider = teaserTrackingProvider;
  }

  public static MembersInjector<DrillDownFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<CarouselAdapterFactory> teaserAdapter,
      Provider<SessionService> retrofitService,
      Provider<SessionPrefs> configStore,
      Provider<ChannelCursorMapper> channelCursorMapperProvider,
      Provider<TeaserTracking> teaserTrackingProvider) {
    return new DrillDownFragmentMembersInjector(
        analyticsTrackerProvider,
        broadcastHelperProvider,
        leakCanaryHelperProvider,
        apiCacheProvider,
        teaserAdapter,
        retrofitService,
        configStore,
        channelCursorMapperProvider,
        teaserTrackingProvider);
  }

  @Override
  public void injectMembers(DrillDownFragment instance) {
    // A null fragment is rejected before any provider is used, so a failed call resolves nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields go first, and the base injector receives providers rather than
    // resolved values.
    BaseFragment_MembersInjector.injectPageTracker(instance, analyticsTrackerProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, apiCacheProvider);
    // adapterFactory gets its own get() result per injection. Whether fragments share a factory
    // depends on how the provider is scoped.
    instance.adapterFactory = teaserAdapter.get();
    instance.zapiService = retrofitService.get();
    // analyticsTrackerProvider serves both the BaseFragment injector and this field, so the same provider backs
    // two members.
    instance.trackingHelper = analyticsTrackerProvider.get();
    // sessionManager is filled from the SessionPrefs provider held in the field named configStore.
    instance.sessionManager = configStore.get();
    instance.provider = channelCursorMapperProvider.get();
    instance.trackingFactory = teaserTrackingProvider.get();
  }
}
