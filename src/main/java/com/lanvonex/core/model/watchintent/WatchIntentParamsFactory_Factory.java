/*
 * Dagger factory with one shared instance: create() always returns it, and each get() builds a new
 * WatchIntentParamsFactory.
 */
package com.lanvonex.core.model.watchintent;

import dagger.internal.Factory;

public final class WatchIntentParamsFactory_Factory implements Factory<WatchIntentParamsFactory> {
  private static final WatchIntentParamsFactory_Factory INSTANCE = new WatchIntentParamsFactory_Factory();

  @Override
  public WatchIntentParamsFactory get() {
    return new WatchIntentParamsFactory();
  }

  public static Factory<WatchIntentParamsFactory> create() {
    return INSTANCE;
  }
}
