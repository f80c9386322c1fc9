/*
 * Fills the dependency fields of a ChannelFavoriteFragment from fourteen Providers that are stored
 * once, at construction. Each injectMembers call hands four of them to the base fragment's
 * injector helpers. It calls get() on the other ten and writes each result into a field of the
 * fragment. Nothing is cached between calls, so injecting the same fragment twice asks every
 * provider again.
 */
package com.lanvonex.mobile.components.channel.list;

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

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Apart from the final provider references it keeps no state, so one instance can inject any
 * number of fragments.
 */
public final class ChannelFavoriteFragmentMembersInjector implements MembersInjector<ChannelFavoriteFragment> {
    /**
     * The first four providers are never unwrapped here; they are passed on to
     * BaseFragment_MembersInjector as Provider objects.
     */
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<BroadcastHelper> broadcastHelperProvider;
    private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;
    private final Provider<ApiCache> apiCacheProvider;
    /**
     * These providers feed the fragment's own fields, and some field names differ from the
     * provider types: the NetworkMonitor lands in dataProvider, the DialogHelper in notifier and
     * the RecordingListLoader in guideUpdater.
     */
    private final Provider<ChannelListAdapter> adapterProvider;
    private final Provider<ChannelLoader> channelLoaderProvider;
    private final Provider<NetworkMonitor> networkMonitorProvider;
    private final Provider<ZapiService.ZapiServiceStarter> zapiServiceProvider;
    private final Provider<EpgRepository2> epgRepositoryProvider;
    private final Provider<AndroidVersion> androidVersionProvider;
    private final Provider<DialogHelper> dialogHelperProvider;
    private final Provider<RecordingListLoader> recordingListLoaderProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;


    /**
     * Each null check is an assert, so it only runs when the JVM has assertions enabled; otherwise
     * a null provider is stored and only fails with a NullPointerException once injectMembers
     * reaches it.
     */
    public ChannelFavoriteFragmentMembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<BroadcastHelper> broadcastHelperProvider, Provider<LeakCanaryHelper> leakCanaryHelperProvider, Provider<ApiCache> apiCacheProvider, Provider<ChannelListAdapter> adapterProvider, Provider<ChannelLoader> channelLoaderProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<ZapiService.ZapiServiceStarter> zapiServiceProvider, Provider<EpgRepository2> epgRepositoryProvider, Provider<AndroidVersion> androidVersionProvider, Provider<DialogHelper> dialogHelperProvider, Provider<RecordingListLoader> recordingListLoaderProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<ObserveOnScheduler> observeOnSchedulerProvider) {
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        assert broadcastHelperProvider != null;
        this.broadcastHelperProvider = broadcastHelperProvider;
        assert leakCanaryHelperProvider != null;
        this.leakCanaryHelperProvider = leakCanaryHelperProvider;
        assert apiCacheProvider != null;
        this.apiCacheProvider = apiCacheProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert channelLoaderProvider != null;
        this.channelLoaderProvider = channelLoaderProvider;
        assert networkMonitorProvider != null;
        this.networkMonitorProvider = networkMonitorProvider;
        assert zapiServiceProvider != null;
        this.zapiServiceProvider = zapiServiceProvider;
        assert epgRepositoryProvider != null;
        this.epgRepositoryProvider = epgRepositoryProvider;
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
     * Static factory with the same parameter order as the constructor; it only returns the new
     * instance typed as the MembersInjector interface.
     */
    public static MembersInjector<ChannelFavoriteFragment> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<BroadcastHelper> broadcastHelperProvider, Provider<LeakCanaryHelper> leakCanaryHelperProvider, Provider<ApiCache> apiCacheProvider, Provider<ChannelListAdapter> adapterProvider, Provider<ChannelLoader> channelLoaderProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<ZapiService.ZapiServiceStarter> zapiServiceProvider, Provider<EpgRepository2> epgRepositoryProvider, Provider<AndroidVersion> androidVersionProvider, Provider<DialogHelper> dialogHelperProvider, Provider<RecordingListLoader> recordingListLoaderProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<ObserveOnScheduler> observeOnSchedulerProvider) {
        return new ChannelFavoriteFragmentMembersInjector(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, adapterProvider, channelLoaderProvider, networkMonitorProvider, zapiServiceProvider, epgRepositoryProvider, androidVersionProvider, dialogHelperProvider, recordingListLoaderProvider, schedulerProviderProvider, observeOnSchedulerProvider);
    }

    @Override
    public void injectMembers(ChannelFavoriteFragment instance) {
        // A null fragment is rejected before any provider is touched, so no get() call happens for
        // it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited fields are filled before the fragment's own, so by the time the subclass
        // fields are assigned the base ones already hold values.
        BaseFragment_MembersInjector.injectPageTracker(instance, this.analyticsTrackerProvider);
        BaseFragment_MembersInjector.injectBroadcastRegistry(instance, this.broadcastHelperProvider);
        BaseFragment_MembersInjector.injectFragmentRegistry(instance, this.leakCanaryHelperProvider);
        BaseFragment_MembersInjector.injectDebugLogger(instance, this.apiCacheProvider);
        // Each line calls get() once and assigns the result directly; no assignment here reads
        // another field, so their order carries no dependency.
        instance.adapter = adapterProvider.get();
        instance.channelManager = channelLoaderProvider.get();
        instance.dataProvider = networkMonitorProvider.get();
        instance.zapiServiceBinder = zapiServiceProvider.get();
        instance.guideRepository = epgRepositoryProvider.get();
        instance.deviceInfo = androidVersionProvider.get();
        instance.notifier = dialogHelperProvider.get();
        instance.guideUpdater = recordingListLoaderProvider.get();
        // The two schedulers come from different sources: the SchedulerProvider result goes into
        // ioScheduler and the ObserveOnScheduler result into uiScheduler.
        instance.ioScheduler = schedulerProviderProvider.get();
        instance.uiScheduler = observeOnSchedulerProvider.get();
    }
}
