/*
 * Fills a TvodFragment's injected fields from eight providers that are fixed when the injector is
 * built through create or the constructor. injectMembers first passes four of them to
 * BaseFragment_MembersInjector for the fields shared with the base fragment. It then calls get on
 * the other four and assigns each result straight into one of the fragment's own fields. The
 * providers are kept for the injector's lifetime, so every injection asks them again rather than
 * reusing earlier results.
 */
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

public final class TvodFragmentMembersInjector implements MembersInjector<TvodFragment> {
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<BroadcastHelper> broadcastHelperProvider;
    private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;
    private final Provider<ApiCache> apiCacheProvider;
    /**
     * Supplies the SessionService that injectMembers stores in the fragment's tvodService field.
     */
    private final Provider<SessionService> apiServiceProvider;
    private final Provider<SessionPrefs> sessionPrefsProvider;
    /**
     * Its DateFormatProvider goes into the fragment's tvodProvider field, and the DialogHelper
     * from the next provider goes into accountProvider, so field names here do not match the
     * target fields by name.
     */
    private final Provider<DateFormatProvider> dateFormatProviderProvider;
    private final Provider<DialogHelper> dialogHelperProvider;

    public TvodFragmentMembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<BroadcastHelper> broadcastHelperProvider, Provider<LeakCanaryHelper> leakCanaryHelperProvider,
            Provider<ApiCache> apiCacheProvider, Provider<SessionService> apiServiceProvider,
            Provider<SessionPrefs> sessionPrefsProvider, Provider<DateFormatProvider> dateFormatProviderProvider,
            Provider<DialogHelper> dialogHelperProvider) {
        // Each assert rejects a null provider only when Java assertions are enabled. With them
        // off, a null is stored, and for the four providers whose get is called in injectMembers
        // it fails there with a NullPointerException.
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        assert broadcastHelperProvider != null;
        this.broadcastHelperProvider = broadcastHelperProvider;
        assert leakCanaryHelperProvider != null;
        this.leakCanaryHelperProvider = leakCanaryHelperProvider;
        assert apiCacheProvider != null;
        this.apiCacheProvider = apiCacheProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert sessionPrefsProvider != null;
        this.sessionPrefsProvider = sessionPrefsProvider;
        assert dateFormatProviderProvider != null;
        this.dateFormatProviderProvider = dateFormatProviderProvider;
        assert dialogHelperProvider != null;
        this.dialogHelperProvider = dialogHelperProvider;
    }

    /**
     * Static factory with the same argument order as the constructor; it builds a new injector on
     * every call and returns it typed as MembersInjector.
     */
    public static MembersInjector<TvodFragment> create(Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<BroadcastHelper> broadcastHelperProvider, Provider<LeakCanaryHelper> leakCanaryHelperProvider,
            Provider<ApiCache> apiCacheProvider, Provider<SessionService> apiServiceProvider,
            Provider<SessionPrefs> sessionPrefsProvider, Provider<DateFormatProvider> dateFormatProviderProvider,
            Provider<DialogHelper> dialogHelperProvider) {
        return new TvodFragmentMembersInjector(analyticsTrackerProvider, broadcastHelperProvider,
                leakCanaryHelperProvider, apiCacheProvider, apiServiceProvider, sessionPrefsProvider,
                dateFormatProviderProvider, dialogHelperProvider);
    }

    @Override
    public void injectMembers(TvodFragment fragment) {
        // A null fragment stops here, before any provider or any BaseFragment_MembersInjector
        // method is called.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base fields go through BaseFragment_MembersInjector so they are injected the same way
        // as in every other fragment; the provider itself is passed in, not an instance.
        BaseFragment_MembersInjector.injectPageTracker(fragment, analyticsTrackerProvider);
        BaseFragment_MembersInjector.injectBroadcastRegistry(fragment, broadcastHelperProvider);
        BaseFragment_MembersInjector.injectFragmentRegistry(fragment, leakCanaryHelperProvider);
        BaseFragment_MembersInjector.injectDebugLogger(fragment, apiCacheProvider);
        // These get calls run on every injection; whether two injected fragments share an instance
        // depends on how each provider was bound.
        fragment.tvodService = apiServiceProvider.get();
        fragment.sessionStore = sessionPrefsProvider.get();
        fragment.tvodProvider = dateFormatProviderProvider.get();
        fragment.accountProvider = dialogHelperProvider.get();
    }
}
