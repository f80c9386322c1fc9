/*
 * Dagger Factory that assembles a new CookieHelper on every get() call from five providers: the
 * OkHttp client, the API endpoint, the WebView CookieManager, AppConfig and the Android version.
 * create() is a static shortcut to the constructor, and the constructor asserts that each provider
 * is non-null, a check that only runs when Java assertions are enabled.
 */
package com.lanvonex.core.provider;

import android.webkit.CookieManager;

import com.lanvonex.core.AppConfig;

import dagger.internal.Factory;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CookieHelperFactory implements Factory<CookieHelper> {
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<ApiEndpointProvider> apiEndpointProviderProvider;
  private final Provider<CookieManager> cookieManagerProvider;
  private final Provider<AppConfig> appStateProvider;
  private final Provider<AndroidVersion> androidOsProvider;

  public CookieHelperFactory(Provider<OkHttpClient> clientProvider, Provider<ApiEndpointProvider> apiEndpointProviderProvider, Provider<CookieManager> cookieManagerProvider, Provider<AppConfig> appStateProvider, Provider<AndroidVersion> androidOsProvider) {  
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert apiEndpointProviderProvider != null;
    this.apiEndpointProviderProvider = apiEndpointProviderProvider;
    assert cookieManagerProvider != null;
    this.cookieManagerProvider = cookieManagerProvider;
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
    assert androidOsProvider != null;
    this.androidOsProvider = androidOsProvider;
  }

  @Override
  public CookieHelper get() {
    // Each dependency is fetched from its provider per call, so whether two CookieHelper instances
    // share a client or cookie jar depends on each provider's own scoping.
    return new CookieHelper(clientProvider.get(), apiEndpointProviderProvider.get(), cookieManagerProvider.get(), appStateProvider.get(), androidOsProvider.get());  }

  public static Factory<CookieHelper> create(Provider<OkHttpClient> clientProvider, Provider<ApiEndpointProvider> apiEndpointProviderProvider, Provider<CookieManager> cookieManagerProvider, Provider<AppConfig> appStateProvider, Provider<AndroidVersion> androidOsProvider) {  
    return new CookieHelperFactory(clientProvider, apiEndpointProviderProvider, cookieManagerProvider, appStateProvider, androidOsProvider);
  }
}
