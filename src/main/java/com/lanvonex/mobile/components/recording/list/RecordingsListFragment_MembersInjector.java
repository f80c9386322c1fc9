/*
 * Fills the injectable fields of RecordingsListFragment. injectMembers first hands four providers
 * to BaseFragment_MembersInjector for the base fragment fields, then assigns seven fragment fields
 * directly with one get() from each remaining provider. Those assignments use direct field access,
 * so the fields must stay visible from this package. create and the constructor take the same
 * eleven providers in the same order.
 */
package com.lanvonex.mobile.components.recording.list;

import com.lanvonex.core.component.recycler.adapter.DeviceRouteAdapter;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.loader.RecordingListLoader;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.core.views.recyclerview.DividerDecoration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordingsListFragment_MembersInjector implements MembersInjector<RecordingsListFragment> {
    /**
     * The first four providers serve the base fragment fields and are passed on as providers; the
     * other seven are resolved to values inside injectMembers.
     */
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<BroadcastHelper> broadcastHelperProvider;

    private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;

    private final Provider<ApiCache> apiCacheProvider;

    private final Provider<SessionService> sessionServiceProvider;

    private final Provider<SessionPrefs> sessionPrefsProvider;

    private final Provider<NetworkMonitor> networkMonitorProvider;

    private final Provider<RecordingListLoader> recordingListLoaderProvider;

    private final Provider<DeviceRouteAdapter> deviceRouteAdapterProvider;

    private final Provider<RecordingViewHolderProvider> recordingViewHolderProviderProvider;

    private final Provider<DividerDecoration> dividerDecorationProvider;

    /**
     * Every parameter type differs, so a swapped argument fails to compile instead of injecting
     * the wrong object.
     */
    public RecordingsListFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
                                                  Provider<BroadcastHelper> broadcastHelperProvider,
                                                  Provider<LeakCanaryHelper> leakCanaryHelperProvider,
                                                  Provider<ApiCache> apiCacheProvider,
                                                  Provider<SessionService> sessionServiceProvider,
                                                  Provider<SessionPrefs> sessionPrefsProvider,
                                                  Provider<NetworkMonitor> networkMonitorProvider,
                                                  Provider<RecordingListLoader> recordingListLoaderProvider,
                                                  Provider<DeviceRouteAdapter> deviceRouteAdapterProvider,
                                                  Provider<RecordingViewHolderProvider> recordingViewHolderProviderProvider,
                                                  Provider<DividerDecoration> dividerDecorationProvider) {
        // These checks also run only when Java assertions are enabled.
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
        assert sessionPrefsProvider != null;
        this.sessionPrefsProvider = sessionPrefsProvider;
        assert networkMonitorProvider != null;
        this.networkMonitorProvider = networkMonitorProvider;
        assert recordingListLoaderProvider != null;
        this.recordingListLoaderProvider = recordingListLoaderProvider;
        assert deviceRouteAdapterProvider != null;
        this.deviceRouteAdapterProvider = deviceRouteAdapterProvider;
        assert recordingViewHolderProviderProvider != null;
        this.recordingViewHolderProviderProvider = recordingViewHolderProviderProvider;
        assert dividerDecorationProvider != null;
        this.dividerDecorationProvider = dividerDecorationProvider;
    }

    public static MembersInjector<RecordingsListFragment> create(Provider<AnalyticsTracker> analyticsTrackerProvider,
                                                                 Provider<BroadcastHelper> broadcastHelperProvider,
                                                                 Provider<LeakCanaryHelper> leakCanaryHelperProvider,
                                                                 Provider<ApiCache> apiCacheProvider,
                                                                 Provider<SessionService> sessionServiceProvider,
                                                                 Provider<SessionPrefs> sessionPrefsProvider,
                                                                 Provider<NetworkMonitor> networkMonitorProvider,
                                                                 Provider<RecordingListLoader> recordingListLoaderProvider,
                                                                 Provider<DeviceRouteAdapter> deviceRouteAdapterProvider,
                                                                 Provider<RecordingViewHolderProvider> recordingViewHolderProviderProvider,
                                                                 Provider<DividerDecoration> dividerDecorationProvider) {
        return new RecordingsListFragment_MembersInjector(analyticsTrackerProvider,
                broadcastHelperProvider, leakCanaryHelperProvider,
                apiCacheProvider, sessionServiceProvider,
                sessionPrefsProvider, networkMonitorProvider,
                recordingListLoaderProvider, deviceRouteAdapterProvider,
                recordingViewHolderProviderProvider, dividerDecorationProvider);
    }

    @Override
    public void injectMembers(RecordingsListFragment instance) {
        // A null fragment is rejected with an explicit NullPointerException before any provider is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base fragment fields are injected before the fragment's own, and these static
        // helpers receive the provider objects themselves.
        BaseFragment_MembersInjector.injectPageTracker(instance, analyticsTrackerProvider);
        BaseFragment_MembersInjector.injectBroadcastRegistry(instance, broadcastHelperProvider);
        BaseFragment_MembersInjector.injectFragmentRegistry(instance, leakCanaryHelperProvider);
        BaseFragment_MembersInjector.injectDebugLogger(instance, apiCacheProvider);
        // Each field takes one get() from the provider of its type: recordingsRepository the
        // SessionService, userSettings the SessionPrefs, sessionManager the NetworkMonitor,
        // recordingsPoller the RecordingListLoader, recordingsAdapter the DeviceRouteAdapter and
        // recordingsViewHolderFactory the RecordingViewHolderProvider.
        instance.recordingsRepository = sessionServiceProvider.get();
        instance.userSettings = sessionPrefsProvider.get();
        instance.sessionManager = networkMonitorProvider.get();
        instance.recordingsPoller = recordingListLoaderProvider.get();
        instance.recordingsAdapter = deviceRouteAdapterProvider.get();
        instance.recordingsViewHolderFactory = recordingViewHolderProviderProvider.get();
        // Values are fetched once at injection time, so the fragment keeps these instances no
        // matter what the providers return afterwards.
        instance.itemDecoration = dividerDecorationProvider.get();
    }
}
