/*
 * Each get() reads the module's stored application through provideApplicationComponent, so every
 * call returns the same object. The checkNotNull guard cannot trip, because AppModule2's
 * constructor already rejects null.
 */
package com.lanvonex.core.di.app;

import com.lanvonex.core.LanvonexApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory that returns the LanvonexApplication held by AppModule2.
 */
public final class ApplicationComponentFactory implements Factory<LanvonexApplication> {
  private final AppModule2 module;

  public ApplicationComponentFactory(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LanvonexApplication get() {
    return Preconditions.checkNotNull(
        module.provideApplicationComponent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LanvonexApplication> create(AppModule2 module) {
    return new ApplicationComponentFactory(module);
  }
}
