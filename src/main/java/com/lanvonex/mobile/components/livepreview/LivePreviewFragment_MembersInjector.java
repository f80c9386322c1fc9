/*
 * Fills the injectable fields of a LivePreviewFragment from six providers. The first four are
 * handed to BaseFragment's static helpers, and the last two set the adapter and presenter fields
 * directly, so those fields must stay visible to this package. The constructor and create only
 * store the providers. Each injectMembers call asks the adapter and presenter providers for an
 * instance, so whether fragments share an adapter or presenter depends on how those providers are
 * scoped.
 */
package com.lanvonex.mobile.components.livepreview;

import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;

import dagger.MembersInjector;

public final class LivePreviewFragment_MembersInjector implements
        MembersInjector<LivePreviewFragment> {
    private final javax.inject.Provider<AnalyticsTracker> channelProvider;

    private final javax.inject.Provider<BroadcastHelper> favoritesProvider;
    private final javax.inject.Provider<LeakCanaryHelper> accountProvider;

    private final javax.inject.Provider<ApiCache> trackerProvider;

    private final javax.inject.Provider<com.lanvonex.mobile.adapter.ChannelGridAdapter> adapterProvider;

    private final javax.inject.Provider<LivePreviewPresenter> presenterProvider;

    /**
     * Parameters are matched by position, so callers must pass the providers in exactly this
     * order.
     */
    public LivePreviewFragment_MembersInjector(
            javax.inject.Provider<AnalyticsTracker> channelProvider,
            javax.inject.Provider<BroadcastHelper> favoritesProvider,
            javax.inject.Provider<LeakCanaryHelper> accountProvider,
            javax.inject.Provider<ApiCache> trackerProvider,
            javax.inject.Provider<com.lanvonex.mobile.adapter.ChannelGridAdapter> adapterProvider,
            javax.inject.Provider<LivePreviewPresenter> presenterProvider) {
        // Assert statements run only when assertions are enabled; otherwise a null provider is
        // stored and fails later, when it is used.
        assert channelProvider != null;
        this.channelProvider = channelProvider;
        assert favoritesProvider != null;
        this.favoritesProvider = favoritesProvider;
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LivePreviewFragment> create(
            javax.inject.Provider<AnalyticsTracker> channelProvider,
            javax.inject.Provider<BroadcastHelper> favoritesProvider,
            javax.inject.Provider<LeakCanaryHelper> accountProvider,
            javax.inject.Provider<ApiCache> trackerProvider,
            javax.inject.Provider<com.lanvonex.mobile.adapter.ChannelGridAdapter> adapterProvider,
            javax.inject.Provider<LivePreviewPresenter> presenterProvider) {
        return new LivePreviewFragment_MembersInjector(channelProvider, favoritesProvider,
                accountProvider,
                trackerProvider, adapterProvider, presenterProvider);
    }

    @Override
    public void injectMembers(LivePreviewFragment instance) {
        // Fails fast with a clear message instead of a null dereference inside a helper.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class fields are injected first, then the fields that LivePreviewFragment declares
        // itself.
        BaseFragment_MembersInjector.injectPageTracker(instance, channelProvider);
        BaseFragment_MembersInjector.injectBroadcastRegistry(instance, favoritesProvider);
        BaseFragment_MembersInjector.injectFragmentRegistry(instance, accountProvider);
        BaseFragment_MembersInjector.injectDebugLogger(instance, trackerProvider);
        instance.adapter = adapterProvider.get();
        // The presenter obtained here is the one the fragment later binds in onCreate.
        instance.presenter = presenterProvider.get();
    }
}
