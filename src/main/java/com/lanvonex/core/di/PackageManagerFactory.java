/*
 * Supplies a PackageManager by resolving the Context provider on each get() and passing it to
 * ContextModule.providePackageManager. It throws NullPointerException if the module returns null.
 */
package com.lanvonex.core.di;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PackageManagerFactory implements Factory<PackageManager> {
  private final ContextModule module;

  private final Provider<Context> context;

  /**
   * Only stores the arguments, and the asserts check for null only when Java assertions are
   * enabled.
   */
  public PackageManagerFactory(ContextModule module, Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }

  @Override
  public PackageManager get() {
    return Preconditions.checkNotNull(
        module.providePackageManager(context.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PackageManager> create(ContextModule module, Provider<Context> context) {
    return new PackageManagerFactory(module, context);
  }
}
