/*
 * Supplies the ContentResolver of ContextModule's activity and throws NullPointerException with
 * the message shown if the module returns null.
 */
package com.lanvonex.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.ContentResolver;

public final class ContentResolverFactory implements Factory<ContentResolver> {
  private final ContextModule module;

  public ContentResolverFactory(ContextModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver();
  }

  public ContentResolver provideContentResolver() {
    // Each call asks the activity again rather than keeping the first result.
    return Preconditions.checkNotNull(module.provideContentResolver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentResolver> create(ContextModule module) {
    return new ContentResolverFactory(module);
  }
}
