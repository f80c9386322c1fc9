/*
 * Supplies the ObserveOnScheduler binding by calling AppModule2.provideMainScheduler, which
 * returns a new wrapper on every get(). The wrapper's getMainScheduler gives the Android
 * main-thread scheduler, and the factory has no other inputs.
 */
package com.lanvonex.core.di.app;

import com.lanvonex.core.scheduler.ObserveOnScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainSchedulerFactory implements Factory<ObserveOnScheduler> {
  private final AppModule2 module;

  public MainSchedulerFactory(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ObserveOnScheduler get() {
    return Preconditions.checkNotNull(
        module.provideMainScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObserveOnScheduler> create(AppModule2 module) {
    return new MainSchedulerFactory(module);
  }
}
