/*
 * Supplies a LoadControlFactory through AppModule.provideTracker, which returns a new
 * DefaultLoadControlFactory on each get(). The module is the only dependency, so no providers are
 * resolved.
 */
package com.lanvonex.core.di.app;

import com.lanvonex.core.k.loadcontrol.LoadControlFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackerFactory implements Factory<LoadControlFactory> {
  private final AppModule module;

  public TrackerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoadControlFactory get() {
    return Preconditions.checkNotNull(
        module.provideTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadControlFactory> create(AppModule module) {
    return new TrackerFactory(module);
  }
}
