package com.lanvonex.mobile.fragments;

import com.lanvonex.core.component.BaseFragmentMembersInjector;
import com.lanvonex.core.provider.ChannelProvider;
import com.lanvonex.core.provider.ResourceProvider;
import com.lanvonex.core.provider.SessionProvider;
import com.lanvonex.core.provider.UserProvider;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.tvod.TvodManager;
import com.lanvonex.core.util.NetworkHelper;
import com.lanvonex.core.util.tracking.TrackingHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the fields of TvodFragment, first the ones shared with every base fragment, then the four
 * TVOD-specific ones.
 */
public final class TvodFragmentMembersInjector implements MembersInjector<TvodFragment> {
    private final Provider<NetworkHelper> networkHelperProvider;
    private final Provider<ResourceProvider> resourceProviderProvider;
    private final Provider<SessionProvider> sessionProviderProvider;
    private final Provider<TrackingHelper> trackingHelperProvider;
    private final Provider<ZapiService2> apiServiceProvider;
    private final Provider<TvodManager> tvodManagerProvider;
    private final Provider<UserProvider> userProviderProvider;
    private final Provider<ChannelProvider> channelProviderProvider;

    public TvodFragmentMembersInjector(Provider<NetworkHelper> networkHelperProvider,
            Provider<ResourceProvider> resourceProviderProvider, Provider<SessionProvider> sessionProviderProvider,
            Provider<TrackingHelper> trackingHelperProvider, Provider<ZapiService2> apiServiceProvider,
            Provider<TvodManager> tvodManagerProvider, Provider<UserProvider> userProviderProvider,
            Provider<ChannelProvider> channelProviderProvider) {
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
    public static MembersInjector<TvodFragment> create(Provider<NetworkHelper> networkHelperProvider,
            Provider<ResourceProvider> resourceProviderProvider, Provider<SessionProvider> sessionProviderProvider,
            Provider<TrackingHelper> trackingHelperProvider, Provider<ZapiService2> apiServiceProvider,
            Provider<TvodManager> tvodManagerProvider, Provider<UserProvider> userProviderProvider,
            Provider<ChannelProvider> channelProviderProvider) {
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
        // The base fields go through BaseFragmentMembersInjector so they are injected the same way
        // as in every other fragment; the provider itself is passed in, not an instance.
        BaseFragmentMembersInjector.injectNetworkHelper(fragment, networkHelperProvider);
        BaseFragmentMembersInjector.injectResourceProvider(fragment, resourceProviderProvider);
        BaseFragmentMembersInjector.injectSessionProvider(fragment, sessionProviderProvider);
        BaseFragmentMembersInjector.injectTrackingHelper(fragment, trackingHelperProvider);
        // Each get() runs at injection time, so a provider without scoping may hand each fragment
        // its own new instance.
        fragment.apiService = apiServiceProvider.get();
        fragment.tvodManager = tvodManagerProvider.get();
        fragment.userProvider = userProviderProvider.get();
        fragment.channelProvider = channelProviderProvider.get();
    }
}
