/*
 * Fills a ChannelsFragment's injected fields from Dagger providers. The constructor, or the
 * equivalent static create, stores fourteen providers in a fixed parameter order. injectMembers
 * first hands four of them to BaseFragment_MembersInjector for the base-class fields, then assigns
 * the fragment's own fields. Every own field except adTrackerProvider receives one resolved
 * instance per injection, while adTrackerProvider receives the provider itself, which the fragment
 * resolves each time it shows a banner.
 */
package com.lanvonex.mobile.components.channel;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.AdManager;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelsFragmentMembersInjector implements MembersInjector<ChannelsFragment> {
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<BroadcastHelper> broadcastHelperProvider;
  private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;
  private final Provider<ApiCache> apiCacheProvider;
  private final Provider<AppPreferences> channelPreferencesProvider;
  private final Provider<SessionPrefs> sessionPrefsProvider;
  private final Provider<ZapiService.ZapiServiceStarter> zapiAdServiceProvider;
  private final Provider<DateFormatProvider> localeProvider;
  private final Provider<NetworkMonitor> networkStatusProvider;
  private final Provider<EpgRepository2> powerGuideRepositoryProvider;
  private final Provider<AdManager> adTrackerProvider;
  private final Provider<SchedulerProvider> ioSchedulerProvider;
  private final Provider<ObserveOnScheduler> mainSchedulerProvider;
  private final Provider<StringProvider> stringProvider;

  /**
   * Arguments are matched by position only, so callers must keep this exact order; the asserts run
   * only when Java assertions are enabled, so without them a null provider surfaces later as a
   * NullPointerException in injectMembers.
   */
  public ChannelsFragmentMembersInjector(Provider<AnalyticsTracker> analyticsProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<AppPreferences> channelPreferencesProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiAdServiceProvider,
      Provider<DateFormatProvider> localeProvider,
      Provider<NetworkMonitor> networkStatusProvider,
      Provider<EpgRepository2> powerGuideRepositoryProvider,
      Provider<AdManager> adTrackerProvider,
      Provider<SchedulerProvider> ioSchedulerProvider,
      Provider<ObserveOnScheduler> mainSchedulerProvider,
      Provider<StringProvider> stringProvider) {  
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert broadcastHelperProvider != null;
    this.broadcastHelperProvider = broadcastHelperProvider;
    assert leakCanaryHelperProvider != null;
    this.leakCanaryHelperProvider = leakCanaryHelperProvider;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
    assert channelPreferencesProvider != null;
    this.channelPreferencesProvider = channelPreferencesProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert zapiAdServiceProvider != null;
    this.zapiAdServiceProvider = zapiAdServiceProvider;
    assert localeProvider != null;
    this.localeProvider = localeProvider;
    assert networkStatusProvider != null;
    this.networkStatusProvider = networkStatusProvider;
    assert powerGuideRepositoryProvider != null;
    this.powerGuideRepositoryProvider = powerGuideRepositoryProvider;
    assert adTrackerProvider != null;
    this.adTrackerProvider = adTrackerProvider;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns a new injector on
   * each call.
   */
  public static MembersInjector<ChannelsFragment> create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<AppPreferences> channelPreferencesProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiAdServiceProvider,
      Provider<DateFormatProvider> localeProvider,
      Provider<NetworkMonitor> networkStatusProvider,
      Provider<EpgRepository2> powerGuideRepositoryProvider,
      Provider<AdManager> adTrackerProvider,
      Provider<SchedulerProvider> ioSchedulerProvider,
      Provider<ObserveOnScheduler> mainSchedulerProvider,
      Provider<StringProvider> stringProvider) {  
    return new ChannelsFragmentMembersInjector(analyticsProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, channelPreferencesProvider, sessionPrefsProvider, zapiAdServiceProvider, localeProvider, networkStatusProvider, powerGuideRepositoryProvider, adTrackerProvider, ioSchedulerProvider, mainSchedulerProvider, stringProvider);
  }

  @Override
  public void injectMembers(ChannelsFragment instance) {
    // A null target fails fast, before any provider is resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before this class's own fields, each through the matching
    // BaseFragment_MembersInjector helper.
    BaseFragment_MembersInjector.injectPageTracker(instance, analyticsProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, apiCacheProvider);
    // Each get() here resolves one instance per injection; whether that instance is shared with
    // other fragments depends on the provider's binding scope.
    instance.channelPreferences = channelPreferencesProvider.get();
    // sessionPrefsProvider fills appConfig, which the fragment checks through areAdsEnabled before
    // requesting a banner.
    instance.appConfig = sessionPrefsProvider.get();
    // zapiAdServiceProvider fills adService, which the fragment uses for both banner requests and
    // guide loads.
    instance.adService = zapiAdServiceProvider.get();
    // localeProvider fills channelRepository, which the fragment passes to ChannelsPagerAdapter as
    // the DateFormatProvider used for upper-casing tab titles.
    instance.channelRepository = localeProvider.get();
    instance.networkStatus = networkStatusProvider.get();
    instance.powerGuideRepository = powerGuideRepositoryProvider.get();
    // The provider is stored rather than an instance, so each get() in the fragment's receiver can
    // yield a new AdManager, depending on the binding scope.
    instance.adTrackerProvider = adTrackerProvider;
    instance.ioScheduler = ioSchedulerProvider.get();
    instance.mainScheduler = mainSchedulerProvider.get();
    instance.stringProvider = stringProvider.get();
  }
}
