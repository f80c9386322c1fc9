/*
 * Supplies the ContentResolver binding by calling AppModule2.provideContentResolver on every
 * get(), which reads the resolver from the module's stored application. If that call returns null,
 * checkNotNull turns it into a NullPointerException.
 */
package com.lanvonex.core.di.app;

import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentResolverFactory implements Factory<ContentResolver> {
  private final AppModule2 module;

  public ContentResolverFactory(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ContentResolver get() {
    return Preconditions.checkNotNull(
        module.provideContentResolver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentResolver> create(AppModule2 module) {
    return new ContentResolverFactory(module);
  }
}
