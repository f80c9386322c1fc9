/*
 * Supplies the SchedulerProvider binding through AppModule2.provideSchedulers, which returns a new
 * anonymous provider whose methods hand out RxJava's io, computation and trampoline schedulers.
 * The factory takes no inputs beyond the module.
 */
package com.lanvonex.core.di.app;

import com.lanvonex.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulersFactory implements Factory<SchedulerProvider> {
  private final AppModule2 module;

  public SchedulersFactory(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return Preconditions.checkNotNull(
        module.provideSchedulers(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SchedulerProvider> create(AppModule2 module) {
    return new SchedulersFactory(module);
  }
}
