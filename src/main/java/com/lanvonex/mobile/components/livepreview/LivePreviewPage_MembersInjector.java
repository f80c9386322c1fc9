/*
 * Injects a LivePreviewPage through the static helpers of its superclasses. The four BaseFragment
 * fields come first, then TabFragment's pager adapter, then SelectableTabFragment's settings.
 * LivePreviewPage declares no fields of its own, so nothing is assigned directly. The helpers
 * receive the providers themselves rather than resolved values. Providers are stored once by the
 * constructor or create and reused by every injectMembers call.
 */
package com.lanvonex.mobile.components.livepreview;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.mobile.components.common.SelectableTabFragmentMembersInjector;
import com.lanvonex.mobile.components.common.TabFragmentMembersInjector;
import com.lanvonex.mobile.components.common.tabs.TabPagerAdapter;

import dagger.MembersInjector;

public final class LivePreviewPage_MembersInjector implements
        MembersInjector<LivePreviewPage> {
    private final javax.inject.Provider<AnalyticsTracker> channelProvider;

    private final javax.inject.Provider<BroadcastHelper> favoritesProvider;
    private final javax.inject.Provider<LeakCanaryHelper> accountProvider;

    private final javax.inject.Provider<ApiCache> trackerProvider;

    /**
     * Supplies the tab pager adapter through TabFragmentMembersInjector.
     */
    private final javax.inject.Provider<TabPagerAdapter> commonAdapterProvider;

    /**
     * Supplies the preferences through SelectableTabFragmentMembersInjector.
     */
    private final javax.inject.Provider<AppPreferences> appProvider;

    /**
     * Parameters are matched by position, so the first four must be in the same order that
     * LivePreviewFragment_MembersInjector uses for the BaseFragment helpers.
     */
    public LivePreviewPage_MembersInjector(
            javax.inject.Provider<AnalyticsTracker> channelProvider,
            javax.inject.Provider<BroadcastHelper> favoritesProvider,
            javax.inject.Provider<LeakCanaryHelper> accountProvider,
            javax.inject.Provider<ApiCache> trackerProvider,
            javax.inject.Provider<TabPagerAdapter> commonAdapterProvider,
            javax.inject.Provider<AppPreferences> appProvider) {
        // These checks run only with assertions enabled, so a null provider can otherwise slip
        // through until it is used.
        assert channelProvider != null;
        this.channelProvider = channelProvider;
        assert favoritesProvider != null;
        this.favoritesProvider = favoritesProvider;
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert commonAdapterProvider != null;
        this.commonAdapterProvider = commonAdapterProvider;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    public static MembersInjector<LivePreviewPage> create(
            javax.inject.Provider<AnalyticsTracker> channelProvider,
            javax.inject.Provider<BroadcastHelper> favoritesProvider,
            javax.inject.Provider<LeakCanaryHelper> accountProvider,
            javax.inject.Provider<ApiCache> trackerProvider,
            javax.inject.Provider<TabPagerAdapter> commonAdapterProvider,
            javax.inject.Provider<AppPreferences> appProvider) {
        return new LivePreviewPage_MembersInjector(channelProvider, favoritesProvider,
                accountProvider,
                trackerProvider, commonAdapterProvider, appProvider);
    }

    @Override
    public void injectMembers(LivePreviewPage instance) {
        // Rejects a null target before any helper touches it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Injection runs from the base class down, so superclass fields are set before subclass
        // fields.
        BaseFragment_MembersInjector.injectPageTracker(instance, channelProvider);
        BaseFragment_MembersInjector.injectBroadcastRegistry(instance, favoritesProvider);
        BaseFragment_MembersInjector.injectFragmentRegistry(instance, accountProvider);
        BaseFragment_MembersInjector.injectDebugLogger(instance, trackerProvider);
        TabFragmentMembersInjector.injectPagerAdapter(instance, commonAdapterProvider);
        SelectableTabFragmentMembersInjector.injectSettings(instance, appProvider);
    }
}
