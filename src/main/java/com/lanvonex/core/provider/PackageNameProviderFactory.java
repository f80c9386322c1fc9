/*
 * Dagger Factory that creates a PackageNameProvider on each get() from the Context provider's
 * current value; being in the same package, it can reach the package-private constructor.
 */
package com.lanvonex.core.provider;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PackageNameProviderFactory implements Factory<PackageNameProvider> {
  private final Provider<Context> contextProvider;

  public PackageNameProviderFactory(Provider<Context> contextProvider) {  
    // Checked only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageNameProvider get() {
    return new PackageNameProvider(contextProvider.get());  }

  public static Factory<PackageNameProvider> create(Provider<Context> contextProvider) {  
    return new PackageNameProviderFactory(contextProvider);
  }
}
