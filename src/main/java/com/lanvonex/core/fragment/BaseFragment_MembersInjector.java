/*
 * Fills the four injectable fields of a BaseFragment from their providers. injectMembers sets all
 * four in one call and rejects a null fragment. The static helpers each set one field and do no
 * null check. Every call asks the provider again, so each fragment gets whatever instance that
 * provider hands out.
 */
package com.lanvonex.core.fragment;

import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
    private Provider<AnalyticsTracker> pageTrackerProvider;

    private Provider<BroadcastHelper> broadcastRegistryProvider;

    private Provider<LeakCanaryHelper> fragmentRegistryProvider;

    private Provider<ApiCache> debugLoggerProvider;

    public BaseFragment_MembersInjector(
            Provider<AnalyticsTracker> pageTrackerProvider,
            Provider<BroadcastHelper> broadcastRegistryProvider,
            Provider<LeakCanaryHelper> fragmentRegistryProvider,
            Provider<ApiCache> debugLoggerProvider) {
        this.pageTrackerProvider = pageTrackerProvider;
        this.broadcastRegistryProvider = broadcastRegistryProvider;
        this.fragmentRegistryProvider = fragmentRegistryProvider;
        this.debugLoggerProvider = debugLoggerProvider;
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        // A null fragment is refused with an explicit message instead of failing on the first
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Being in the same package lets this class write the package-private fields directly.
            instance.pageTracker = pageTrackerProvider.get();
            instance.broadcastRegistry = broadcastRegistryProvider.get();
            instance.fragmentRegistry = fragmentRegistryProvider.get();
            instance.debugLogger = debugLoggerProvider.get();
        }
    }

    /**
     * Unlike injectMembers, a null instance here throws a plain NullPointerException on the field
     * write.
     */
    public static void injectPageTracker(BaseFragment instance, Provider<AnalyticsTracker> v) {
        instance.pageTracker = v.get();
    }

    public static void injectBroadcastRegistry(BaseFragment instance, Provider<BroadcastHelper> v) {
        instance.broadcastRegistry = v.get();
    }

    public static void injectFragmentRegistry(BaseFragment instance, Provider<LeakCanaryHelper> v) {
        instance.fragmentRegistry = v.get();
    }

    public static void injectDebugLogger(BaseFragment instance, Provider<ApiCache> v) {
        instance.debugLogger = v.get();
    }
}
