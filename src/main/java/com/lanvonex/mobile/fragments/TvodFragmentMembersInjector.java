package com.lanvonex.mobile.fragments;

import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the fields of TvodFragment, first the ones shared with every base fragment, then the four
 * TVOD-specific ones.
 */
public final class TvodFragmentMembersInjector implements MembersInjector<TvodFragment> {
    private final Provider<AnalyticsTracker> networkHelperProvider;
    private final Provider<BroadcastHelper> resourceProviderProvider;
    private final Provider<LeakCanaryHelper> sessionProviderProvider;
    private final Provider<ApiCache> trackingHelperProvider;
    private final Provider<SessionService> apiServiceProvider;
    private final Provider<SessionPrefs> tvodManagerProvider;
    private final Provider<DateFormatProvider> userProviderProvider;
    private final Provider<DialogHelper> channelProviderProvider;

    public TvodFragmentMembersInjector(Provider<AnalyticsTracker> networkHelperProvider,
            Provider<BroadcastHelper> resourceProviderProvider, Provider<LeakCanaryHelper> sessionProviderProvider,
            Provider<ApiCache> trackingHelperProvider, Provider<SessionService> apiServiceProvider,
            Provider<SessionPrefs> tvodManagerProvider, Provider<DateFormatProvider> userProviderProvider,
            Provider<DialogHelper> channelProviderProvider) {
        // The asserts only run when assertions are enabled, so in a normal build a null provider
        // is stored and fails later, at injection time.
        assert networkHelperProvider != null;
        this.networkHelperProvider = networkHelperProvider;
        assert resourceProviderProvider != null;
        this.resourceProviderProvider = resourceProviderProvider;
        assert sessionProviderProvider != null;
        this.sessionProviderProvider = sessionProviderProvider;
        assert trackingHelperProvider != null;
        this.trackingHelperProvider = trackingHelperProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert tvodManagerProvider != null;
        this.tvodManagerProvider = tvodManagerProvider;
        assert userProviderProvider != null;
        this.userProviderProvider = userProviderProvider;
        assert channelProviderProvider != null;
        this.channelProviderProvider = channelProviderProvider;
    }

    /**
     * Factory form of the constructor, so callers can hold the plain MembersInjector interface
     * instead of this class.
     */
    public static MembersInjector<TvodFragment> create(Provider<AnalyticsTracker> networkHelperProvider,
            Provider<BroadcastHelper> resourceProviderProvider, Provider<LeakCanaryHelper> sessionProviderProvider,
            Provider<ApiCache> trackingHelperProvider, Provider<SessionService> apiServiceProvider,
            Provider<SessionPrefs> tvodManagerProvider, Provider<DateFormatProvider> userProviderProvider,
            Provider<DialogHelper> channelProviderProvider) {
        return new TvodFragmentMembersInjector(networkHelperProvider, resourceProviderProvider,
                sessionProviderProvider, trackingHelperProvider, apiServiceProvider, tvodManagerProvider,
                userProviderProvider, channelProviderProvider);
    }

    @Override
    public void injectMembers(TvodFragment fragment) {
        // Rejects a null fragment up front, so no provider is called and nothing is half-injected.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base fields go through BaseFragment_MembersInjector so they are injected the same way
        // as in every other fragment; the provider itself is passed in, not an instance.
        BaseFragment_MembersInjector.injectPageTracker(fragment, networkHelperProvider);
        BaseFragment_MembersInjector.injectBroadcastRegistry(fragment, resourceProviderProvider);
        BaseFragment_MembersInjector.injectFragmentRegistry(fragment, sessionProviderProvider);
        BaseFragment_MembersInjector.injectDebugLogger(fragment, trackingHelperProvider);
        // Each get() runs at injection time, so a provider without scoping may hand each fragment
        // its own new instance.
        fragment.tvodService = apiServiceProvider.get();
        fragment.sessionStore = tvodManagerProvider.get();
        fragment.tvodProvider = userProviderProvider.get();
        fragment.accountProvider = channelProviderProvider.get();
    }
}
