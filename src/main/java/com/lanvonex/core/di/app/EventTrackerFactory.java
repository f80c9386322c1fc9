/*
 * Supplies an AvailabilityResolver by calling AppModule.provideEventTracker on each get(). Each
 * call returns a new DefaultAvailabilityResolver, so callers do not share an instance through this
 * factory alone.
 */
package com.lanvonex.core.di.app;

import com.lanvonex.core.channel.availability.AvailabilityResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventTrackerFactory implements Factory<AvailabilityResolver> {
  private final AppModule module;

  public EventTrackerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AvailabilityResolver get() {
    return Preconditions.checkNotNull(
        module.provideEventTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AvailabilityResolver> create(AppModule module) {
    return new EventTrackerFactory(module);
  }
}
