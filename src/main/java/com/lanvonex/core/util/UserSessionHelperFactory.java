/*
 * Dagger factory that builds a UserSessionHelper from four providers; each get() resolves all four
 * and returns a new helper, so nothing is cached here.
 */
package com.lanvonex.core.util;

import android.content.Context;
import android.webkit.CookieManager;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.provider.ApiEndpointProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserSessionHelperFactory
        implements Factory<UserSessionHelper> {

    /**
     * The fields are declared in a different order from the constructor parameters; get() passes
     * them in constructor order: preferences, context, endpoint provider, cookie manager.
     */
    private final Provider<CookieManager> cookieManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ApiEndpointProvider> apiEndpointProviderProvider;
    private final Provider<AppPreferences> sessionStoreProvider;

    public UserSessionHelperFactory(
            Provider<AppPreferences> sessionStoreProvider,
            Provider<Context> contextProvider,
            Provider<ApiEndpointProvider> apiEndpointProviderProvider,
            Provider<CookieManager> cookieManagerProvider) {
        // Each assert runs only when assertions are enabled; without them a null provider fails
        // later, at get().
        assert sessionStoreProvider != null;
        this.sessionStoreProvider = sessionStoreProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert apiEndpointProviderProvider != null;
        this.apiEndpointProviderProvider = apiEndpointProviderProvider;
        assert cookieManagerProvider != null;
        this.cookieManagerProvider = cookieManagerProvider;
    }

    /**
     * Static entry point taking the same argument order as the constructor.
     */
    public static Factory<UserSessionHelper> create(
            Provider<AppPreferences> sessionStoreProvider,
            Provider<Context> contextProvider,
            Provider<ApiEndpointProvider> apiEndpointProviderProvider,
            Provider<CookieManager> cookieManagerProvider) {
        return new UserSessionHelperFactory(sessionStoreProvider, contextProvider, apiEndpointProviderProvider, cookieManagerProvider);
    }

    @Override
    public UserSessionHelper get() {
        // Each get() takes the cookie manager from its provider, so whether helpers share one
        // cookie store depends on that provider.
        return new UserSessionHelper(
                sessionStoreProvider.get(),
                contextProvider.get(),
                apiEndpointProviderProvider.get(),
                cookieManagerProvider.get());
    }
}
