/*
 * Supplies the Context binding. Each get() returns the application held by AppModule2, so every
 * Context injected through this factory is the application itself.
 */
package com.lanvonex.core.di.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule2 module;

  public ContextFactory(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule2 module) {
    return new ContextFactory(module);
  }
}
