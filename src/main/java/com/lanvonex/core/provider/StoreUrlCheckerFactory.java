/*
 * Dagger factory that resolves the config provider on each get() and wraps the result in a new
 * StoreUrlChecker. The assertion runs only when JVM assertions are enabled.
 */
package com.lanvonex.core.provider;

import com.lanvonex.core.AppConfig;

import dagger.internal.Factory;
import javax.inject.Provider;

public  final class StoreUrlCheckerFactory implements Factory<StoreUrlChecker> {
  private final Provider<AppConfig> configProvider;

  public StoreUrlCheckerFactory (Provider<AppConfig> configProvider) {
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override public StoreUrlChecker get() {  
    return new StoreUrlChecker(configProvider.get());
  }

  public static Factory<StoreUrlChecker> create(Provider<AppConfig> configProvider) {  
    return new StoreUrlCheckerFactory(configProvider);
  }
}
