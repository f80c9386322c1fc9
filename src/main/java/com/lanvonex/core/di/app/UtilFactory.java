/*
 * Supplies the CrashReporter binding by returning CrashReporter.INSTANCE through
 * AppModule2.provideUtils, so every get() yields the same shared reporter. checkNotNull raises a
 * NullPointerException if that instance is null.
 */
package com.lanvonex.core.di.app;

import com.lanvonex.core.util.CrashReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilFactory implements Factory<CrashReporter> {
  private final AppModule2 module;

  public UtilFactory(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CrashReporter get() {
    return Preconditions.checkNotNull(
        module.provideUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CrashReporter> create(AppModule2 module) {
    return new UtilFactory(module);
  }
}
