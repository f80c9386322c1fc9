/*
 * Fills the injected fields of a LoginFragment from seven providers held since construction. The
 * first four providers go through BaseFragment_MembersInjector's static helpers for the base
 * fragment fields. The last three are resolved with get() and written straight into the fragment's
 * own fields. Callers build one instance through create and then call injectMembers once per
 * fragment.
 */
package com.lanvonex.mobile.components.login;

import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;

public final class LoginFragmentMembersInjector implements dagger.MembersInjector<LoginFragment> {
    /**
     * Field names do not match the types supplied: this one yields the AnalyticsTracker that
     * injectPageTracker uses, and the others are paired with their types in the same way.
     */
    private final javax.inject.Provider<AnalyticsTracker> sessionHelperProvider;
    private final javax.inject.Provider<BroadcastHelper> settingsProvider;
    private final javax.inject.Provider<LeakCanaryHelper> userProvider;
    private final javax.inject.Provider<ApiCache> trackerProvider;
    private final javax.inject.Provider<RegisterPresenter> presenterProvider;
    private final javax.inject.Provider<StringProvider> sessionManagerProvider;
    private final javax.inject.Provider<ZapiService.ZapiServiceStarter> zapiServiceProvider;

    public LoginFragmentMembersInjector(javax.inject.Provider<AnalyticsTracker> sessionHelperProvider,
                                        javax.inject.Provider<BroadcastHelper> settingsProvider,
                                        javax.inject.Provider<LeakCanaryHelper> userProvider,
                                        javax.inject.Provider<ApiCache> trackerProvider,
                                        javax.inject.Provider<RegisterPresenter> presenterProvider,
                                        javax.inject.Provider<StringProvider> sessionManagerProvider,
                                        javax.inject.Provider<ZapiService.ZapiServiceStarter> zapiServiceProvider) {
        // These asserts only run when Java assertions are enabled. Otherwise a null provider is
        // stored as is and fails later, when injectMembers reaches it.
        assert sessionHelperProvider != null;
        this.sessionHelperProvider = sessionHelperProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert zapiServiceProvider != null;
        this.zapiServiceProvider = zapiServiceProvider;
    }

    /**
     * Static entry point that Dagger wiring calls. It only forwards the seven providers to the
     * constructor, in the same order.
     */
    public static dagger.MembersInjector<LoginFragment> create(javax.inject.Provider<AnalyticsTracker> sessionHelperProvider,
                                                          javax.inject.Provider<BroadcastHelper> settingsProvider,
                                                          javax.inject.Provider<LeakCanaryHelper> userProvider,
                                                          javax.inject.Provider<ApiCache> trackerProvider,
                                                          javax.inject.Provider<RegisterPresenter> presenterProvider,
                                                          javax.inject.Provider<StringProvider> sessionManagerProvider,
                                                          javax.inject.Provider<ZapiService.ZapiServiceStarter> zapiServiceProvider) {
        return new LoginFragmentMembersInjector(sessionHelperProvider, settingsProvider, userProvider, trackerProvider, presenterProvider, sessionManagerProvider, zapiServiceProvider);
    }

    @Override
    public void injectMembers(LoginFragment instance) {
        // A null target is rejected with an explicit message before any provider is touched, so no
        // field is ever half-filled on a null call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base fields come first, and the helpers receive the Provider objects themselves
        // rather than resolved values.
        BaseFragment_MembersInjector.injectPageTracker(instance, sessionHelperProvider);
        BaseFragment_MembersInjector.injectBroadcastRegistry(instance, settingsProvider);
        BaseFragment_MembersInjector.injectFragmentRegistry(instance, userProvider);
        BaseFragment_MembersInjector.injectDebugLogger(instance, trackerProvider);
        // Each get() here runs at injection time. Whether a fresh or a shared instance comes back
        // depends on how the provider was bound.
        instance.presenter = presenterProvider.get();
        instance.stringProvider = sessionManagerProvider.get();
        instance.sessionService = zapiServiceProvider.get();
    }
}
