/*
 * Supplies the Facebook LoginManager binding by reading AppConfig from its provider and passing it
 * to AppModule2.provideFacebookLogin on every get().
 */
package com.lanvonex.core.di.app;

import com.facebook.login.LoginManager;
import com.lanvonex.core.AppConfig;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FacebookLoginManagerFactory implements Factory<LoginManager> {
  private final AppModule2 module;

  private final Provider<AppConfig> appConfigProvider;

  public FacebookLoginManagerFactory(AppModule2 module, Provider<AppConfig> appConfigProvider) {
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public LoginManager get() {
    // This call has no checkNotNull, unlike the other factories here, so when the config lacks the
    // FACEBOOK SSO provider the module's null is returned as is.
    return module.provideFacebookLogin(appConfigProvider.get());
  }

  public static Factory<LoginManager> create(
      AppModule2 module, Provider<AppConfig> appConfigProvider) {
    return new FacebookLoginManagerFactory(module, appConfigProvider);
  }
}
