/*
 * Dagger factory that builds a DeepLinkHandler from three injected providers. Every get() call
 * constructs a new handler from fresh StringProvider, SessionService and AppConfig values, so
 * handlers are shared only if a caller scopes them. create is a static shortcut to the
 * constructor.
 */
package com.lanvonex.core.deeplink;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.retrofit.SessionService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeepLinkHandlerFactory implements Factory<DeepLinkHandler> {

    private final Provider<StringProvider> resourceProvider;
    private final Provider<SessionService> sessionServiceProvider;
    private final Provider<AppConfig> featuresProvider;

    public DeepLinkHandlerFactory(Provider<StringProvider> resourceProvider,
                                  Provider<SessionService> sessionServiceProvider,
                                  Provider<AppConfig> featuresProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null provider is
        // stored and fails with NullPointerException on the first get().
        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;
        assert sessionServiceProvider != null;
        this.sessionServiceProvider = sessionServiceProvider;
        assert featuresProvider != null;
        this.featuresProvider = featuresProvider;
    }

    @Override
    public DeepLinkHandler get() {
        return new DeepLinkHandler(resourceProvider.get(), sessionServiceProvider.get(), featuresProvider.get());
    }

    public static Factory<DeepLinkHandler> create(Provider<StringProvider> resourceProvider,
                                              Provider<SessionService> sessionServiceProvider,
                                              Provider<AppConfig> featuresProvider) {
        return new DeepLinkHandlerFactory(resourceProvider, sessionServiceProvider, featuresProvider);
    }
}
