/*
 * Fills every injectable field of a ChannelDetailFragment from fourteen providers held since
 * construction. The first four providers are handed, still unresolved, to the base fragment's
 * injector helpers. The other ten are resolved with get() once per injection and written straight
 * into the fragment's fields. Field names on the fragment differ from the provider names, so the
 * assignments in injectMembers are the only record of which provider feeds which field. create and
 * the constructor take the same providers in the same order.
 */
package com.lanvonex.mobile.components.channel.list;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.loader.RecordingListLoader;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;

public final class ChannelDetailFragment_MembersInjector
    implements MembersInjector<ChannelDetailFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<BroadcastHelper> broadcastHelperProvider;
  private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;
  /**
   * Despite its name, this feeds the base fragment's debug logger, not a field declared on this
   * fragment.
   */
  private final Provider<ApiCache> cacheProvider;
  /**
   * Resolved into the fragment's adapter field; whether each injection gets a new adapter depends
   * on how this provider is bound.
   */
  private final Provider<ChannelListAdapter> adapterProvider;
  private final Provider<ChannelLoader> channelLoaderProvider;
  /**
   * Resolved into the field named dataProvider.
   */
  private final Provider<NetworkMonitor> networkMonitorProvider;
  private final Provider<ZapiService.ZapiServiceStarter> zapiProvider;
  private final Provider<EpgRepository2> epgRepository2Provider;
  private final Provider<AndroidVersion> androidVersionProvider;
  private final Provider<DialogHelper> dialogHelperProvider;
  /**
   * Resolved into the field named guideUpdater.
   */
  private final Provider<RecordingListLoader> recordingListLoaderProvider;
  private final Provider<SchedulerProvider> schedulerProviderProvider;
  /**
   * Resolved into uiScheduler, while schedulerProviderProvider above goes to ioScheduler.
   */
  private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;

  public ChannelDetailFragment_MembersInjector(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> cacheProvider,
      Provider<ChannelListAdapter> adapterProvider,
      Provider<ChannelLoader> channelLoaderProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiProvider,
      Provider<EpgRepository2> epgRepository2Provider,
      Provider<AndroidVersion> androidVersionProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<RecordingListLoader> recordingListLoaderProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider) {
    // These assert checks run only when the runtime has assertions enabled; otherwise a null
    // provider is stored here and only surfaces later, when injectMembers calls get() on it or
    // hands it to the base injector.
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert broadcastHelperProvider != null;
    this.broadcastHelperProvider = broadcastHelperProvider;
    assert leakCanaryHelperProvider != null;
    this.leakCanaryHelperProvider = leakCanaryHelperProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert channelLoaderProvider != null;
    this.channelLoaderProvider = channelLoaderProvider;
    assert networkMonitorProvider != null;
    this.networkMonitorProvider = networkMonitorProvider;
    assert zapiProvider != null;
    this.zapiProvider = zapiProvider;
    assert epgRepository2Provider != null;
    this.epgRepository2Provider = epgRepository2Provider;
    assert androidVersionProvider != null;
    this.androidVersionProvider = androidVersionProvider;
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert recordingListLoaderProvider != null;
    this.recordingListLoaderProvider = recordingListLoaderProvider;
    assert schedulerProviderProvider != null;
    this.schedulerProviderProvider = schedulerProviderProvider;
    assert observeOnSchedulerProvider != null;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  /**
   * Forwards all fourteen providers to the constructor in the same order, so the same non-null
   * rule applies to them.
   */
  public static MembersInjector<ChannelDetailFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> cacheProvider,
      Provider<ChannelListAdapter> adapterProvider,
      Provider<ChannelLoader> channelLoaderProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiProvider,
      Provider<EpgRepository2> epgRepository2Provider,
      Provider<AndroidVersion> androidVersionProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<RecordingListLoader> recordingListLoaderProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider) {
    return new ChannelDetailFragment_MembersInjector(
        analyticsTrackerProvider,
        broadcastHelperProvider,
        leakCanaryHelperProvider,
        cacheProvider,
        adapterProvider,
        channelLoaderProvider,
        networkMonitorProvider,
        zapiProvider,
        epgRepository2Provider,
        androidVersionProvider,
        dialogHelperProvider,
        recordingListLoaderProvider,
        schedulerProviderProvider,
        observeOnSchedulerProvider);
  }

  @Override
  public void injectMembers(ChannelDetailFragment instance) {
    // An explicit check, unlike the constructor asserts, so a null fragment is rejected whether or
    // not assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members go first, and each helper is given the provider itself, so the base
    // injector decides when to resolve it.
    BaseFragment_MembersInjector.injectPageTracker(instance, analyticsTrackerProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, cacheProvider);
    // From here each provider's get() is called once per injection in this fixed order, so any
    // provider that creates objects on demand does so during this call.
    instance.adapter = adapterProvider.get();
    instance.channelManager = channelLoaderProvider.get();
    instance.dataProvider = networkMonitorProvider.get();
    instance.zapiServiceBinder = zapiProvider.get();
    instance.guideRepository = epgRepository2Provider.get();
    instance.deviceInfo = androidVersionProvider.get();
    instance.notifier = dialogHelperProvider.get();
    instance.guideUpdater = recordingListLoaderProvider.get();
    instance.ioScheduler = schedulerProviderProvider.get();
    instance.uiScheduler = observeOnSchedulerProvider.get();
  }
}
