/*
 * Dependency-injection factory that builds a new PreviewTransitionNamer on each get(). It passes
 * in the StringProvider the stored provider returns at that moment, so nothing is resolved when
 * the factory is constructed.
 */
package com.lanvonex.core.util;

import com.lanvonex.core.provider.StringProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RentalHelperFactory implements Factory<PreviewTransitionNamer> {
  private final Provider<StringProvider> provider;

  public RentalHelperFactory(Provider<StringProvider> provider) {  
    // Null is only rejected here when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public PreviewTransitionNamer get() {  
    return newInstance();  }

  public PreviewTransitionNamer newInstance() {
    return new PreviewTransitionNamer(provider.get());  }

  public static Factory<PreviewTransitionNamer> create(Provider<StringProvider> provider) {    return new RentalHelperFactory(provider);
  }
}
