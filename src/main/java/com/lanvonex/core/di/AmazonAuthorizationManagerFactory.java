/*
 * Supplies the AmazonAuthorizationManager from ContextModule, passing the current AppConfig so the
 * module can decide whether to build one.
 */
package com.lanvonex.core.di;

import dagger.internal.Factory;

import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager;
import com.lanvonex.core.AppConfig;

import javax.inject.Provider;

public final class AmazonAuthorizationManagerFactory implements Factory<AmazonAuthorizationManager> {
  private final ContextModule module;
  private final Provider<AppConfig> appConfigProvider;

  public AmazonAuthorizationManagerFactory(ContextModule module,
      Provider<AppConfig> appConfigProvider) {
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public AmazonAuthorizationManager get() {
    return provideAmazonAuthorizationManager();
  }

  public AmazonAuthorizationManager provideAmazonAuthorizationManager() {
    // There is no null check here. The module returns null when the config lists no AMAZON
    // provider or when the manager's constructor throws IllegalArgumentException, and that null
    // passes on to the caller.
    return module.provideAmazonAuthorizationManager(appConfigProvider.get());
  }

  public static Factory<AmazonAuthorizationManager> create(ContextModule module,
      Provider<AppConfig> appConfigProvider) {
    return new AmazonAuthorizationManagerFactory(module, appConfigProvider);
  }
}
