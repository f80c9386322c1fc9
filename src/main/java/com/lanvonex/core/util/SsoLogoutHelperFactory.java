/*
 * Dagger factory that creates a new SsoLogoutHelper on each get(), reading Context,
 * AppPreferences, LoginManager and AppConfig from their providers at that call. SsoLogoutHelper's
 * constructor is package-private, so code outside this package obtains helpers through this
 * factory or create().
 */
package com.lanvonex.core.util;

import android.content.Context;

import com.facebook.login.LoginManager;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SsoLogoutHelperFactory
  implements Factory<SsoLogoutHelper>
{
  private final Provider<Context> contextProvider;
  private final Provider<LoginManager> facebookLoginManagerProvider;
  private final Provider<AppPreferences> sessionStoreProvider;
  private final Provider<AppConfig> ssoConfigProvider;
  
  /**
   * The parameter order differs from the field order. get() passes the preferences second,
   * matching SsoLogoutHelper's constructor, which takes the token store before the LoginManager.
   */
  public SsoLogoutHelperFactory(Provider<Context> contextProvider, Provider<AppPreferences> sessionStoreProvider, Provider<LoginManager> facebookLoginManagerProvider, Provider<AppConfig> ssoConfigProvider)
  {
    // Asserts run only when assertions are enabled; otherwise a null provider fails with a
    // NullPointerException in get().
    assert (contextProvider != null);
    this.contextProvider = contextProvider;
    assert (sessionStoreProvider != null);
    this.sessionStoreProvider = sessionStoreProvider;
    assert (facebookLoginManagerProvider != null);
    this.facebookLoginManagerProvider = facebookLoginManagerProvider;
    assert (ssoConfigProvider != null);
    this.ssoConfigProvider = ssoConfigProvider;
  }
  
  @Override
  public SsoLogoutHelper get()
  {
    return new SsoLogoutHelper(this.contextProvider.get(), this.sessionStoreProvider.get(), this.facebookLoginManagerProvider.get(), this.ssoConfigProvider.get());
  }
  
  public static Factory<SsoLogoutHelper> create(Provider<Context> contextProvider, Provider<AppPreferences> sessionStoreProvider, Provider<LoginManager> facebookLoginManagerProvider, Provider<AppConfig> ssoConfigProvider)
  {
    return new SsoLogoutHelperFactory(contextProvider, sessionStoreProvider, facebookLoginManagerProvider, ssoConfigProvider);
  }
}
