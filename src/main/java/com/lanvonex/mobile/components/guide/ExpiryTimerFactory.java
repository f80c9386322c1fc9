/*
 * Dagger factory for ExpiryTimer: get delegates to createTimer, which builds a new timer around
 * the Clock the injected provider returns at that moment, and create is a static shortcut to the
 * constructor.
 */
package com.lanvonex.mobile.components.guide;

import com.lanvonex.core.provider.Clock;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExpiryTimerFactory implements Factory<ExpiryTimer> {
  private final Provider<Clock> clockProvider;

  @Override
  public ExpiryTimer get() {
    return createTimer();
  }

  public ExpiryTimerFactory(Provider<Clock> clockProvider) {
    // The assert runs only with JVM assertions enabled; otherwise a null provider is stored and
    // fails at the first createTimer call.
    assert clockProvider != null;
    this.clockProvider = clockProvider;
  }

  public ExpiryTimer createTimer() {
    return new ExpiryTimer(clockProvider.get());
  }

  public static Factory<ExpiryTimer> create(Provider<Clock> clockProvider) {
    return new ExpiryTimerFactory(clockProvider);
  }
}
