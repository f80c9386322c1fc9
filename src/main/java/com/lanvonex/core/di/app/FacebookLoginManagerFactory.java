package com.lanvonex.core.di.app;

import com.facebook.login.LoginManager;
import com.lanvonex.core.AppConfig;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for the Facebook LoginManager; there is no null check, because the module returns null
 * when Facebook SSO is off.
 */
public final class FacebookLoginManagerFactory implements Factory<LoginManager> {
  private final AppModule2 module;

  /**
   * Despite the name, this supplies the AppConfig.
   */
  private final Provider<AppConfig> userProvider;

  public FacebookLoginManagerFactory(AppModule2 module, Provider<AppConfig> userProvider) {
    assert module != null;
    this.module = module;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public LoginManager get() {
    // May return null; callers must check before use.
    return module.provideFacebookLogin(userProvider.get());
  }

  public static Factory<LoginManager> create(
      AppModule2 module, Provider<AppConfig> userProvider) {
    return new FacebookLoginManagerFactory(module, userProvider);
  }
}
