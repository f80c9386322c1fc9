/*
 * Supplies the support FragmentManager of ContextModule's activity, throwing NullPointerException
 * with the message shown if none is returned.
 */
package com.lanvonex.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.support.v4.app.FragmentManager;

public final class FragmentManagerFactory implements Factory<FragmentManager> {
  private final ContextModule module;

  public FragmentManagerFactory(ContextModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager();
  }

  public FragmentManager provideFragmentManager() {
    // Asks the activity on each call rather than caching the first manager.
    return Preconditions.checkNotNull(module.provideFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentManager> create(ContextModule module) {
    return new FragmentManagerFactory(module);
  }
}
