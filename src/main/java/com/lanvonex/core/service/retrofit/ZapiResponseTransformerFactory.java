/*
 * Builds ZapiResponseTransformer instances through Dagger's Factory interface from three
 * providers. get() delegates to createTransformer(), which pulls the preferences, cookie helper
 * and session service at call time, and the static create() forwards its arguments to the
 * constructor.
 */
package com.lanvonex.core.service.retrofit;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.provider.CookieHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ZapiResponseTransformerFactory implements Factory<ZapiResponseTransformer> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<CookieHelper> cookieHelperProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public ZapiResponseTransformerFactory(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CookieHelper> cookieHelperProvider,
      Provider<SessionService> sessionServiceProvider) {  
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert cookieHelperProvider != null;
    this.cookieHelperProvider = cookieHelperProvider;
    assert sessionServiceProvider != null;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public ZapiResponseTransformer get() {
    return createTransformer();
  }

  /**
   * Every call builds a new transformer and requests all three dependencies again, so any sharing
   * of the SessionService depends on the supplied provider.
   */
  public ZapiResponseTransformer createTransformer() {
    return new ZapiResponseTransformer(appPreferencesProvider.get(), cookieHelperProvider.get(), sessionServiceProvider.get());
  }

  /**
   * Arguments are passed positionally: preferences, cookie helper, then session service.
   */
  public static Factory<ZapiResponseTransformer> create(
      Provider<AppPreferences> appPrefsProvider,
      Provider<CookieHelper> cookieStoreProvider,
      Provider<SessionService> zapiClientV2Provider) {  
    return new ZapiResponseTransformerFactory(appPrefsProvider, cookieStoreProvider, zapiClientV2Provider);
  }
}
