package com.lanvonex.mobile.fragments;

import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.mobile.adapter.CarouselAdapterFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the fields of TvodMyRentalsFragment: the shared base-fragment fields plus its
 * carousel adapter factory.
 */
public final class TvodMyRentalsFragmentMembersInjector implements MembersInjector<TvodMyRentalsFragment> {
    private final Provider<AnalyticsTracker> networkHelperProvider;
    private final Provider<BroadcastHelper> resourceProviderProvider;
    private final Provider<LeakCanaryHelper> sessionProviderProvider;
    private final Provider<ApiCache> trackingHelperProvider;
    private final Provider<CarouselAdapterFactory> rentalsAdapterProvider;

    public TvodMyRentalsFragmentMembersInjector(Provider<AnalyticsTracker> networkHelperProvider,
            Provider<BroadcastHelper> resourceProviderProvider, Provider<LeakCanaryHelper> sessionProviderProvider,
            Provider<ApiCache> trackingHelperProvider, Provider<CarouselAdapterFactory> rentalsAdapterProvider) {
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

    public static MembersInjector<TvodMyRentalsFragment> create(Provider<AnalyticsTracker> networkHelperProvider,
            Provider<BroadcastHelper> resourceProviderProvider, Provider<LeakCanaryHelper> sessionProviderProvider,
            Provider<ApiCache> trackingHelperProvider, Provider<CarouselAdapterFactory> rentalsAdapterProvider) {
        return new TvodMyRentalsFragmentMembersInjector(networkHelperProvider, resourceProviderProvider,
                sessionProviderProvider, trackingHelperProvider, rentalsAdapterProvider);
    }

    @Override
    public void injectMembers(TvodMyRentalsFragment fragment) {
        // Fails fast on a null fragment before any provider is called.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragment_MembersInjector.injectPageTracker(fragment, networkHelperProvider);
        BaseFragment_MembersInjector.injectBroadcastRegistry(fragment, resourceProviderProvider);
        BaseFragment_MembersInjector.injectFragmentRegistry(fragment, sessionProviderProvider);
        BaseFragment_MembersInjector.injectDebugLogger(fragment, trackingHelperProvider);
        // The adapter factory comes from the provider on each injection, so every injected fragment
        // gets whatever instance the provider returns.
        fragment.teaserAdapter = rentalsAdapterProvider.get();
    }
}
