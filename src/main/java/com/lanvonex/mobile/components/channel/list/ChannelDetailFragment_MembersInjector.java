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

/**
 * Fills the BaseFragment fields and the fragment's own fields from fourteen providers.
 */
public final class ChannelDetailFragment_MembersInjector
    implements MembersInjector<ChannelDetailFragment> {
  /**
   * Field names do not match the types they provide; the order of the constructor arguments is
   * what decides the wiring.
   */
  private final Provider<AnalyticsTracker> utilsProvider;
  private final Provider<BroadcastHelper> storeProvider;
  private final Provider<LeakCanaryHelper> preferencesProvider;
  private final Provider<ApiCache> cacheProvider;
  private final Provider<ChannelListAdapter> adapterProvider;
  private final Provider<ChannelLoader> playerProvider;
  private final Provider<NetworkMonitor> streamProvider;
  private final Provider<ZapiService.ZapiServiceStarter> zapiProvider;
  private final Provider<EpgRepository2> imageProvider;
  private final Provider<AndroidVersion> settingsProvider;
  private final Provider<DialogHelper> sessionProvider;
  private final Provider<RecordingListLoader> eventsProvider;
  private final Provider<SchedulerProvider> busProvider;
  private final Provider<ObserveOnScheduler> reporterProvider;

  public ChannelDetailFragment_MembersInjector(
      Provider<AnalyticsTracker> utilsProvider,
      Provider<BroadcastHelper> storeProvider,
      Provider<LeakCanaryHelper> preferencesProvider,
      Provider<ApiCache> cacheProvider,
      Provider<ChannelListAdapter> adapterProvider,
      Provider<ChannelLoader> playerProvider,
      Provider<NetworkMonitor> streamProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiProvider,
      Provider<EpgRepository2> imageProvider,
      Provider<AndroidVersion> settingsProvider,
      Provider<DialogHelper> sessionProvider,
      Provider<RecordingListLoader> eventsProvider,
      Provider<SchedulerProvider> busProvider,
      Provider<ObserveOnScheduler> reporterProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert playerProvider != null;
    this.playerProvider = playerProvider;
    assert streamProvider != null;
    this.streamProvider = streamProvider;
    assert zapiProvider != null;
    this.zapiProvider = zapiProvider;
    assert imageProvider != null;
    this.imageProvider = imageProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert reporterProvider != null;
    this.reporterProvider = reporterProvider;
  }

  public static MembersInjector<ChannelDetailFragment> create(
      Provider<AnalyticsTracker> utilsProvider,
      Provider<BroadcastHelper> storeProvider,
      Provider<LeakCanaryHelper> preferencesProvider,
      Provider<ApiCache> cacheProvider,
      Provider<ChannelListAdapter> adapterProvider,
      Provider<ChannelLoader> playerProvider,
      Provider<NetworkMonitor> streamProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiProvider,
      Provider<EpgRepository2> imageProvider,
      Provider<AndroidVersion> settingsProvider,
      Provider<DialogHelper> sessionProvider,
      Provider<RecordingListLoader> eventsProvider,
      Provider<SchedulerProvider> busProvider,
      Provider<ObserveOnScheduler> reporterProvider) {
    return new ChannelDetailFragment_MembersInjector(
        utilsProvider,
        storeProvider,
        preferencesProvider,
        cacheProvider,
        adapterProvider,
        playerProvider,
        streamProvider,
        zapiProvider,
        imageProvider,
        settingsProvider,
        sessionProvider,
        eventsProvider,
        busProvider,
        reporterProvider);
  }

  @Override
  public void injectMembers(ChannelDetailFragment instance) {
    // Fails fast on null before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are injected first, then this class's own fields, each from a provider
    // that is queried once per injection.
    BaseFragment_MembersInjector.injectPageTracker(instance, utilsProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, storeProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, preferencesProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, cacheProvider);
    // The adapter gets its own instance per injection unless its provider caches.
    instance.adapter = adapterProvider.get();
    instance.channelManager = playerProvider.get();
    instance.dataProvider = streamProvider.get();
    instance.zapiServiceBinder = zapiProvider.get();
    instance.guideRepository = imageProvider.get();
    instance.deviceInfo = settingsProvider.get();
    instance.notifier = sessionProvider.get();
    instance.guideUpdater = eventsProvider.get();
    instance.ioScheduler = busProvider.get();
    instance.uiScheduler = reporterProvider.get();
  }
}
