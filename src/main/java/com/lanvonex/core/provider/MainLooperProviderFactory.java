/*
 * Dagger Factory giving a new MainLooperProvider on each get(); create() always returns one shared
 * static factory, which holds no state.
 */
package com.lanvonex.core.provider;

import dagger.internal.Factory;

public final class MainLooperProviderFactory implements Factory<MainLooperProvider> {
  private static final MainLooperProviderFactory INSTANCE = new MainLooperProviderFactory();

  @Override
  public MainLooperProvider get() {
    return new MainLooperProvider();  }

  public static Factory<MainLooperProvider> create() {  
    return INSTANCE;
  }
}
