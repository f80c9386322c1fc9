/*
 * Dagger members injector that fills a ShopFragment's dependency fields from providers. It is
 * built through create, with one provider per field. injectMembers first fills the base fragment
 * fields through BaseFragment_MembersInjector, then resolves and assigns the presenter, dialog
 * helper and cookie helper. ShopFragment's own fields are public, which lets this class assign
 * them directly.
 */
package com.lanvonex.mobile.components.shop;

import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.CookieHelper;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShopFragmentInjector implements MembersInjector<ShopFragment> {
    /**
     * Providers are kept instead of instances, so each get in injectMembers is resolved at
     * injection time. The first four are handed unresolved to the base fragment injector.
     */
    private final Provider<AnalyticsTracker> trackingHelperProvider;
    private final Provider<BroadcastHelper> broadcastHelperProvider;
    private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;
    private final Provider<ApiCache> apiCacheProvider;
    private final Provider<ShopPresenter> presenterProvider;
    private final Provider<DialogHelper> alertDialogProviderProvider;
    private final Provider<CookieHelper> cookieStoreProviderProvider;

    public ShopFragmentInjector(Provider<AnalyticsTracker> trackingHelperProvider, Provider<BroadcastHelper> broadcastHelperProvider, Provider<LeakCanaryHelper> leakCanaryHelperProvider, Provider<ApiCache> apiCacheProvider, Provider<ShopPresenter> presenterProvider, Provider<DialogHelper> alertDialogProviderProvider, Provider<CookieHelper> cookieStoreProviderProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise the fields are
        // assigned without any check.
        assert trackingHelperProvider != null;
        this.trackingHelperProvider = trackingHelperProvider;
        assert broadcastHelperProvider != null;
        this.broadcastHelperProvider = broadcastHelperProvider;
        assert leakCanaryHelperProvider != null;
        this.leakCanaryHelperProvider = leakCanaryHelperProvider;
        assert apiCacheProvider != null;
        this.apiCacheProvider = apiCacheProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert alertDialogProviderProvider != null;
        this.alertDialogProviderProvider = alertDialogProviderProvider;
        assert cookieStoreProviderProvider != null;
        this.cookieStoreProviderProvider = cookieStoreProviderProvider;
    }

    /**
     * Static factory taking the same providers, in the same order, as the constructor.
     */
    public static MembersInjector<ShopFragment> create(Provider<AnalyticsTracker> trackingHelperProvider, Provider<BroadcastHelper> broadcastHelperProvider, Provider<LeakCanaryHelper> leakCanaryHelperProvider, Provider<ApiCache> apiCacheProvider, Provider<ShopPresenter> presenterProvider, Provider<DialogHelper> alertDialogProviderProvider, Provider<CookieHelper> cookieStoreProviderProvider) {
        return new ShopFragmentInjector(trackingHelperProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, presenterProvider, alertDialogProviderProvider, cookieStoreProviderProvider);
    }

    @Override
    public void injectMembers(ShopFragment instance) {
        // Rejects a null target up front, before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base injector receives the providers themselves and resolves them on its side.
        BaseFragment_MembersInjector.injectPageTracker(instance, this.trackingHelperProvider);
        BaseFragment_MembersInjector.injectBroadcastRegistry(instance, this.broadcastHelperProvider);
        BaseFragment_MembersInjector.injectFragmentRegistry(instance, this.leakCanaryHelperProvider);
        BaseFragment_MembersInjector.injectDebugLogger(instance, this.apiCacheProvider);
        // The fragment keeps the instance returned here for its whole life, and onViewCreated,
        // onActivityResult and onDestroyView all use it.
        instance.presenter = this.presenterProvider.get();
        instance.alertDialogProvider = this.alertDialogProviderProvider.get();
        instance.cookieStoreProvider = this.cookieStoreProviderProvider.get();
    }
}
