/*
 * Stateless Dagger factory: create() shares one static instance, while each get() builds a new
 * Clock.
 */
package com.lanvonex.core.provider;

import dagger.internal.Factory;

public  final class ClockFactory implements Factory<Clock> {
  @Override public Clock get() {  
    return new Clock();
  }

  public static Factory<Clock> create() {  
    return INSTANCE;
  }
  
  private static final ClockFactory INSTANCE = new ClockFactory();
}
