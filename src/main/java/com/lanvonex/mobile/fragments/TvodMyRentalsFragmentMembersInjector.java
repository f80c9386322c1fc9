/*
 * Fills a TvodMyRentalsFragment's injected fields from five providers that are fixed at
 * construction. injectMembers hands four of them to BaseFragment_MembersInjector for the fields
 * every base fragment has. It then takes one CarouselAdapterFactory from the fifth provider and
 * stores it in the fragment's teaserAdapter field.
 */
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
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<BroadcastHelper> broadcastHelperProvider;
    private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;
    private final Provider<ApiCache> apiCacheProvider;
    /**
     * Its CarouselAdapterFactory ends up in the fragment's teaserAdapter field, the only field set
     * directly in this class.
     */
    private final Provider<CarouselAdapterFactory> rentalsAdapterProvider;

    public TvodMyRentalsFragmentMembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<BroadcastHelper> broadcastHelperProvider, Provider<LeakCanaryHelper> leakCanaryHelperProvider,
            Provider<ApiCache> apiCacheProvider, Provider<CarouselAdapterFactory> rentalsAdapterProvider) {
        // These asserts take effect only when Java assertions are enabled; otherwise a null
        // rentalsAdapterProvider passes here and throws a NullPointerException at the get call in
        // injectMembers.
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        assert broadcastHelperProvider != null;
        this.broadcastHelperProvider = broadcastHelperProvider;
        assert leakCanaryHelperProvider != null;
        this.leakCanaryHelperProvider = leakCanaryHelperProvider;
        assert apiCacheProvider != null;
        this.apiCacheProvider = apiCacheProvider;
        assert rentalsAdapterProvider != null;
        this.rentalsAdapterProvider = rentalsAdapterProvider;
    }

    /**
     * Returns a new injector on each call with the providers in constructor order; nothing is
     * cached between calls.
     */
    public static MembersInjector<TvodMyRentalsFragment> create(Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<BroadcastHelper> broadcastHelperProvider, Provider<LeakCanaryHelper> leakCanaryHelperProvider,
            Provider<ApiCache> apiCacheProvider, Provider<CarouselAdapterFactory> rentalsAdapterProvider) {
        return new TvodMyRentalsFragmentMembersInjector(analyticsTrackerProvider, broadcastHelperProvider,
                leakCanaryHelperProvider, apiCacheProvider, rentalsAdapterProvider);
    }

    @Override
    public void injectMembers(TvodMyRentalsFragment fragment) {
        // A null fragment is rejected before any base-field injection or provider call runs.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The four base-field calls receive the provider objects themselves, in the same order as
        // in TvodFragmentMembersInjector.
        BaseFragment_MembersInjector.injectPageTracker(fragment, analyticsTrackerProvider);
        BaseFragment_MembersInjector.injectBroadcastRegistry(fragment, broadcastHelperProvider);
        BaseFragment_MembersInjector.injectFragmentRegistry(fragment, leakCanaryHelperProvider);
        BaseFragment_MembersInjector.injectDebugLogger(fragment, apiCacheProvider);
        // The adapter factory comes from the provider on each injection, so every injected fragment
        // gets whatever instance the provider returns.
        fragment.teaserAdapter = rentalsAdapterProvider.get();
    }
}
