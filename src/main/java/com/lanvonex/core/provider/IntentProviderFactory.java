/*
 * Dagger Factory that creates an IntentProvider on each get() with the UriBuilderProvider
 * currently supplied, calling the package-private constructor from within the same package.
 */
package com.lanvonex.core.provider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class IntentProviderFactory implements Factory<IntentProvider> {
  private final Provider<UriBuilderProvider> uriFactoryProvider;

  public IntentProviderFactory(Provider<UriBuilderProvider> uriFactoryProvider) {  
    // Checked only when Java assertions are enabled.
    assert uriFactoryProvider != null;
    this.uriFactoryProvider = uriFactoryProvider;
  }

  @Override
  public IntentProvider get() {
    return new IntentProvider(uriFactoryProvider.get());  }

  public static Factory<IntentProvider> create(Provider<UriBuilderProvider> uriFactoryProvider) {  
    return new IntentProviderFactory(uriFactoryProvider);
  }
}
