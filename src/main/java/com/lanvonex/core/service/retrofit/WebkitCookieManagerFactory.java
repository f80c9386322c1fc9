/*
 * Dagger factory for WebkitCookieManager: each get() builds a new instance around the WebKit
 * cookie manager from its provider, then runs the members injector on it before returning it.
 */
package com.lanvonex.core.service.retrofit;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WebkitCookieManagerFactory implements Factory<WebkitCookieManager> {
    private final MembersInjector<WebkitCookieManager> membersInjector;
    private final Provider<android.webkit.CookieManager> webkitCookieManagerProvider;

    @Override
    public WebkitCookieManager get() {
        return newInstance();
    }

    public WebkitCookieManagerFactory(MembersInjector<WebkitCookieManager> membersInjector, Provider<android.webkit.CookieManager> webkitCookieManagerProvider) {
        // Null checks happen only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert webkitCookieManagerProvider != null;
        this.webkitCookieManagerProvider = webkitCookieManagerProvider;
    }

    public WebkitCookieManager newInstance() {
        // Injection runs after construction, so injected members are not yet set while the
        // constructor runs.
        return MembersInjectors.injectMembers(membersInjector, new WebkitCookieManager(webkitCookieManagerProvider.get()));
    }

    public static Factory<WebkitCookieManager> create(MembersInjector<WebkitCookieManager> membersInjector, Provider<android.webkit.CookieManager> webkitCookieManagerProvider) {
        return new WebkitCookieManagerFactory(membersInjector, webkitCookieManagerProvider);
    }
}
