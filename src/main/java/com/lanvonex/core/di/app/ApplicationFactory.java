/*
 * Each get() forwards to AppModule2.provideApplication, which needs no inputs, so the factory has
 * no providers and returns the object fixed when the module was built. The null guard cannot fire,
 * since the module constructor rejects null.
 */
package com.lanvonex.core.di.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the Application binding; same instance as the LanvonexApplication binding.
 */
public final class ApplicationFactory implements Factory<Application> {
  private final AppModule2 module;

  public ApplicationFactory(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AppModule2 module) {
    return new ApplicationFactory(module);
  }
}
