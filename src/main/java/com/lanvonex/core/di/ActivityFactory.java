/*
 * Supplies the Activity held by ContextModule; Preconditions.checkNotNull turns a null from the
 * module into a NullPointerException with the message shown rather than returning it.
 */
package com.lanvonex.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Activity;

public final class ActivityFactory implements Factory<Activity> {
  private final ContextModule module;

  public ActivityFactory(ContextModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity();
  }

  public Activity provideActivity() {
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ContextModule module) {
    return new ActivityFactory(module);
  }
}
