/*
 * Stateless Dagger factory: create() returns one shared static instance, and each get() returns a
 * new AndroidVersion.
 */
package com.lanvonex.core.provider;

import dagger.internal.Factory;

public  final class AndroidVersionFactory implements Factory<AndroidVersion> {
  @Override public AndroidVersion get() {  
    return new AndroidVersion();
  }

  public static Factory<AndroidVersion> create() {  
    return INSTANCE;
  }
  
  private static final AndroidVersionFactory INSTANCE = new AndroidVersionFactory();
}
