/*
 * Dagger members injector for HubFragment, built from twelve providers. injectMembers first passes
 * four providers to BaseFragment_MembersInjector, which sets the base fragment fields, and then
 * fills HubFragment's own fields by calling get on the providers. The analytics tracker provider
 * feeds both the base page tracker and HubFragment's tracker field. The ad manager provider is
 * handed over as a provider rather than resolved.
 */
package com.lanvonex.mobile.fragments;

import dagger.MembersInjector;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.AdManager;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.ChannelCursorMapper;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.tracking.TeaserTracking;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.mobile.adapter.HubAdapter;

import javax.inject.Provider;

public final class HubFragmentMembersInjector implements MembersInjector<HubFragment> {

  /**
   * Read twice by injectMembers: once through the base fragment helper and once for HubFragment's
   * tracker field.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BroadcastHelper> broadcastHelperProvider;

  private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;

  private final Provider<ApiCache> apiCacheProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<HubAdapter> hubAdapterProvider;

  private final Provider<SessionPrefs> sessionPrefsProvider;

  private final Provider<ZapiService.ZapiServiceStarter> zapiServiceStarterProvider;

  private final Provider<ChannelCursorMapper> channelCursorMapperProvider;

  private final Provider<StringProvider> stringProviderProvider;

  /**
   * Unlike the other providers, this one is handed to the fragment as it is, without being
   * resolved.
   */
  private final Provider<AdManager> adManagerProvider;

  private final Provider<TeaserTracking> teaserTrackingProvider;

  public HubFragmentMembersInjector(
          Provider<AnalyticsTracker> analyticsTrackerProvider,
          Provider<BroadcastHelper> broadcastHelperProvider,
          Provider<LeakCanaryHelper> leakCanaryHelperProvider,
          Provider<ApiCache> apiCacheProvider,
          Provider<SessionService> sessionServiceProvider,
          Provider<HubAdapter> hubAdapterProvider,
          Provider<SessionPrefs> sessionPrefsProvider,
          Provider<ZapiService.ZapiServiceStarter> zapiServiceStarterProvider,
          Provider<ChannelCursorMapper> channelCursorMapperProvider,
          Provider<StringProvider> stringProviderProvider,
          Provider<AdManager> adManagerProvider,
          Provider<TeaserTracking> teaserTrackingProvider) {
    // The asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // accepted here and fails later, during injection.
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert broadcastHelperProvider != null;
    this.broadcastHelperProvider = broadcastHelperProvider;
    assert leakCanaryHelperProvider != null;
    this.leakCanaryHelperProvider = leakCanaryHelperProvider;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
    assert sessionServiceProvider != null;
    this.sessionServiceProvider = sessionServiceProvider;
    assert hubAdapterProvider != null;
    this.hubAdapterProvider = hubAdapterProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert zapiServiceStarterProvider != null;
    this.zapiServiceStarterProvider = zapiServiceStarterProvider;
    assert channelCursorMapperProvider != null;
    this.channelCursorMapperProvider = channelCursorMapperProvider;
    assert stringProviderProvider != null;
    this.stringProviderProvider = stringProviderProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
    assert teaserTrackingProvider != null;
    this.teaserTrackingProvider = teaserTrackingProvider;
  }

  /**
   * Static factory equal to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<HubFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<HubAdapter> hubAdapterProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiServiceStarterProvider,
      Provider<ChannelCursorMapper> channelCursorMapperProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<AdManager> adManagerProvider,
      Provider<TeaserTracking> teaserTrackingProvider) {
    return new HubFragmentMembersInjector(
        analyticsTrackerProvider,
        broadcastHelperProvider,
        leakCanaryHelperProvider,
        apiCacheProvider,
        sessionServiceProvider,
        hubAdapterProvider,
        sessionPrefsProvider,
        zapiServiceStarterProvider,
        channelCursorMapperProvider,
        stringProviderProvider,
        adManagerProvider,
        teaserTrackingProvider);
  }

  @Override
  public void injectMembers(HubFragment instance) {
    // A null fragment is rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These helpers take the providers themselves and set the fields declared on the base fragment
    // class; HubFragment's own fields follow.
    BaseFragment_MembersInjector.injectPageTracker(instance, analyticsTrackerProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, apiCacheProvider);
    instance.pageService = sessionServiceProvider.get();
    instance.adapter = hubAdapterProvider.get();
    instance.sessionManager = sessionPrefsProvider.get();
    // This is the second read of the analytics tracker provider; whether tracker and the base page
    // tracker end up as one object depends on that provider's scope.
    instance.tracker = analyticsTrackerProvider.get();
    // Field names differ from the provider types here: adHighlightsController takes the
    // ZapiServiceStarter and pageTitleHelper the StringProvider.
    instance.adHighlightsController = zapiServiceStarterProvider.get();
    instance.channelCursorMapper = channelCursorMapperProvider.get();
    instance.pageTitleHelper = stringProviderProvider.get();
    // Because the provider itself is stored, HubFragment gets an ad manager from its own calls to
    // get instead of at injection time.
    instance.adManagerProvider = adManagerProvider;
    instance.trackingObjectFactory = teaserTrackingProvider.get();
  }

}
