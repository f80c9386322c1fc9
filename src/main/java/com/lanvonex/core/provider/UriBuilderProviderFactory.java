/*
 * Stateless Dagger factory sharing one static instance through create(); each get() returns a new
 * UriBuilderProvider.
 */
package com.lanvonex.core.provider;

import dagger.internal.Factory;

public  final class UriBuilderProviderFactory implements Factory<UriBuilderProvider> {
  @Override public UriBuilderProvider get() {  
    return new UriBuilderProvider();
  }

  public static Factory<UriBuilderProvider> create() {  
    return INSTANCE;
  }
  
  private static final UriBuilderProviderFactory INSTANCE = new UriBuilderProviderFactory();
}
