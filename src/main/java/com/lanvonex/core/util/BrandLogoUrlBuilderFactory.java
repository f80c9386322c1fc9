/*
 * Dagger factory that creates a new BrandLogoUrlBuilder on each get(), taking the session
 * preferences and the network monitor from their providers at call time.
 */
package com.lanvonex.core.util;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.NetworkMonitor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BrandLogoUrlBuilderFactory implements Factory<BrandLogoUrlBuilder>
{
    private final Provider<NetworkMonitor> connectivityProvider;
    private final Provider<SessionPrefs> sessionPrefsProvider;

    /**
     * Arguments come in the same order as create(), session preferences first and network monitor
     * second; the asserts fire only when assertions are enabled.
     */
    public BrandLogoUrlBuilderFactory(final Provider<SessionPrefs> provider, final Provider<NetworkMonitor> provider2) {
        assert provider != null;
        this.sessionPrefsProvider = provider;
        assert provider2 != null;
        this.connectivityProvider = provider2;
    }

    public static Factory<BrandLogoUrlBuilder> create(final Provider<SessionPrefs> provider, final Provider<NetworkMonitor> provider2) {
        return new BrandLogoUrlBuilderFactory(provider, provider2);
    }

    @Override
    public BrandLogoUrlBuilder get() {
        // Nothing is cached here, so any sharing of the two dependencies depends on the providers
        // passed in.
        return new BrandLogoUrlBuilder(this.sessionPrefsProvider.get(), this.connectivityProvider.get());
    }
}
