/*
 * Dagger Factory that returns a new AdRequestBuilderProvider on every get() call; create() hands
 * back one shared static factory, which holds no state.
 */
package com.lanvonex.core.provider;

import dagger.internal.Factory;

public final class AdRequestBuilderProviderFactory implements Factory<AdRequestBuilderProvider> {
  private static final AdRequestBuilderProviderFactory INSTANCE = new AdRequestBuilderProviderFactory();

  @Override
  public AdRequestBuilderProvider get() {
    return new AdRequestBuilderProvider();  }

  public static Factory<AdRequestBuilderProvider> create() {  
    return INSTANCE;
  }
}
