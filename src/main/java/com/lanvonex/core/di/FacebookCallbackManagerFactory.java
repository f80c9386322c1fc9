/*
 * Supplies the Facebook CallbackManager from ContextModule using the current AppConfig taken from
 * its provider.
 */
package com.lanvonex.core.di;

import dagger.internal.Factory;

import com.facebook.CallbackManager;
import com.lanvonex.core.AppConfig;

import javax.inject.Provider;

public final class FacebookCallbackManagerFactory implements Factory<CallbackManager> {
  private final ContextModule module;
  private final Provider<AppConfig> appConfigProvider;

  public FacebookCallbackManagerFactory(ContextModule module,
      Provider<AppConfig> appConfigProvider) {
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public CallbackManager get() {
    return provideFacebookCallbackManager();
  }

  public CallbackManager provideFacebookCallbackManager() {
    // There is no null check. When the config lists no FACEBOOK provider the module returns null
    // and get returns that null; otherwise each call yields a new CallbackManager.
    return module.provideFacebookCallbackManager(appConfigProvider.get());
  }

  public static Factory<CallbackManager> create(ContextModule module,
      Provider<AppConfig> appConfigProvider) {
    return new FacebookCallbackManagerFactory(module, appConfigProvider);
  }
}
