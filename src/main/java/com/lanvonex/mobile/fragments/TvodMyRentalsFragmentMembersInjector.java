package com.lanvonex.mobile.fragments;

import com.lanvonex.core.component.BaseFragmentMembersInjector;
import com.lanvonex.core.provider.ResourceProvider;
import com.lanvonex.core.provider.SessionProvider;
import com.lanvonex.core.util.NetworkHelper;
import com.lanvonex.core.util.tracking.TrackingHelper;
import com.lanvonex.mobile.adapter.RentalsAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the fields of TvodMyRentalsFragment: the shared base-fragment fields plus its
 * RentalsAdapter.
 */
public final class TvodMyRentalsFragmentMembersInjector implements MembersInjector<TvodMyRentalsFragment> {
    private final Provider<NetworkHelper> networkHelperProvider;
    private final Provider<ResourceProvider> resourceProviderProvider;
    private final Provider<SessionProvider> sessionProviderProvider;
    private final Provider<TrackingHelper> trackingHelperProvider;
    private final Provider<RentalsAdapter> rentalsAdapterProvider;

    public TvodMyRentalsFragmentMembersInjector(Provider<NetworkHelper> networkHelperProvider,
            Provider<ResourceProvider> resourceProviderProvider, Provider<SessionProvider> sessionProviderProvider,
            Provider<TrackingHelper> trackingHelperProvider, Provider<RentalsAdapter> rentalsAdapterProvider) {
        // These checks run only with assertions enabled; otherwise a null provider is stored and
        // fails once injectMembers calls it.
        assert networkHelperProvider != null;
        this.networkHelperProvider = networkHelperProvider;
        assert resourceProviderProvider != null;
        this.resourceProviderProvider = resourceProviderProvider;
        assert sessionProviderProvider != null;
        this.sessionProviderProvider = sessionProviderProvider;
        assert trackingHelperProvider != null;
        this.trackingHelperProvider = trackingHelperProvider;
        assert rentalsAdapterProvider != null;
        this.rentalsAdapterProvider = rentalsAdapterProvider;
    }

    public static MembersInjector<TvodMyRentalsFragment> create(Provider<NetworkHelper> networkHelperProvider,
            Provider<ResourceProvider> resourceProviderProvider, Provider<SessionProvider> sessionProviderProvider,
            Provider<TrackingHelper> trackingHelperProvider, Provider<RentalsAdapter> rentalsAdapterProvider) {
        return new TvodMyRentalsFragmentMembersInjector(networkHelperProvider, resourceProviderProvider,
                sessionProviderProvider, trackingHelperProvider, rentalsAdapterProvider);
    }

    @Override
    public void injectMembers(TvodMyRentalsFragment fragment) {
        // Fails fast on a null fragment before any provider is called.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectNetworkHelper(fragment, networkHelperProvider);
        BaseFragmentMembersInjector.injectResourceProvider(fragment, resourceProviderProvider);
        BaseFragmentMembersInjector.injectSessionProvider(fragment, sessionProviderProvider);
        BaseFragmentMembersInjector.injectTrackingHelper(fragment, trackingHelperProvider);
        // The adapter comes from the provider on each injection, so every injected fragment gets
        // whatever instance the provider returns.
        fragment.rentalsAdapter = rentalsAdapterProvider.get();
    }
}
