/*
 * Dagger factory for NetmetrixTracker that holds one provider per constructor argument. On each
 * get() or newInstance() it asks every provider for a value and builds a new tracker, so nothing
 * is cached here and any scoping must come from the component that uses it. create() is the static
 * entry point and takes the same four providers.
 */
package com.lanvonex.core.tracking;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.service.retrofit.WebkitCookieManager;

public final class NetmetrixTrackerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<WebkitCookieManager> cookieManagerProxyProvider;
    private final javax.inject.Provider<DeviceIdentifier> deviceIdentifierProvider;
    private final javax.inject.Provider<AppConfig> variantProvider;
    private final javax.inject.Provider<SessionPrefs> sessionPrefsProvider;

    public NetmetrixTrackerFactory(javax.inject.Provider<WebkitCookieManager> cookieManagerProxyProvider, javax.inject.Provider<DeviceIdentifier> deviceIdentifierProvider, javax.inject.Provider<AppConfig> variantProvider, javax.inject.Provider<SessionPrefs> sessionPrefsProvider) {
        // These null checks run only when assertions are enabled; otherwise a null provider shows
        // up as a NullPointerException on the first newInstance().
        assert cookieManagerProxyProvider != null;
        this.cookieManagerProxyProvider = cookieManagerProxyProvider;
        assert deviceIdentifierProvider != null;
        this.deviceIdentifierProvider = deviceIdentifierProvider;
        assert variantProvider != null;
        this.variantProvider = variantProvider;
        assert sessionPrefsProvider != null;
        this.sessionPrefsProvider = sessionPrefsProvider;
    }

    @Override
    public Object get() {
        return newInstance();
    }

    public NetmetrixTracker newInstance() {
        return new NetmetrixTracker(cookieManagerProxyProvider.get(), deviceIdentifierProvider.get(), variantProvider.get(), sessionPrefsProvider.get());
    }

    public static dagger.internal.Factory<NetmetrixTracker> create(javax.inject.Provider<WebkitCookieManager> cookieManagerProxyProvider, javax.inject.Provider<DeviceIdentifier> deviceIdentifierProvider, javax.inject.Provider<AppConfig> variantProvider, javax.inject.Provider<SessionPrefs> sessionPrefsProvider) {
        return new NetmetrixTrackerFactory(cookieManagerProxyProvider, deviceIdentifierProvider, variantProvider, sessionPrefsProvider);
    }
}
