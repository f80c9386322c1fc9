/*
 * Dagger factory that returns a fresh GsonProvider from each get call, while create always hands
 * back the same single factory instance.
 */
package com.lanvonex.core.service;

import dagger.internal.Factory;

public final class GsonProviderFactory implements Factory<GsonProvider> {
  private static final GsonProviderFactory INSTANCE = new GsonProviderFactory();

  @Override
  public GsonProvider get() {
    return newGsonFactory();
  }

  public GsonProvider newGsonFactory() {
    return new GsonProvider();
  }

  public static Factory<GsonProvider> create() {
    return INSTANCE;
  }
}
