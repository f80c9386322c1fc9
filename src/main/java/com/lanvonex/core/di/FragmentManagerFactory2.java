/*
 * Wraps ContextModule.provideLoaderManager as a Dagger Factory. get() calls the module each time
 * and throws NullPointerException if it returns null.
 */
package com.lanvonex.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the LoaderManager, obtained from the module with no further inputs.
 */
public final class FragmentManagerFactory2 implements Factory<android.support.v4.app.LoaderManager> {
  private final ContextModule module;

  public FragmentManagerFactory2(ContextModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public android.support.v4.app.LoaderManager get() {
    // No provider is resolved before this call, because the module method takes no arguments.
    return Preconditions.checkNotNull(
        module.provideLoaderManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<android.support.v4.app.LoaderManager> create(ContextModule module) {
    return new FragmentManagerFactory2(module);
  }
}
