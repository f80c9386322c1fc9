/*
 * Dagger Factory returning a new IconProvider on each get(); create() always returns the single
 * static factory instance.
 */
package com.lanvonex.core.provider;

import dagger.internal.Factory;

public final class IconProviderFactory implements Factory<IconProvider> {
  private static final IconProviderFactory INSTANCE = new IconProviderFactory();

  @Override
  public IconProvider get() {
    return new IconProvider();  }

  public static Factory<IconProvider> create() {  
    return INSTANCE;
  }
}
