/*
 * Supplies a LayoutInflater by resolving the Context provider on every get() and passing that
 * Context to ContextModule.provideLayoutInflater. A null result throws NullPointerException.
 */
package com.lanvonex.core.di;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LayoutInflaterFactory implements Factory<LayoutInflater> {
  private final ContextModule module;

  private final Provider<Context> context;

  public LayoutInflaterFactory(ContextModule module, Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }

  @Override
  public LayoutInflater get() {
    // The Context is fetched on each call rather than in the constructor, so later calls use
    // whatever Context the provider returns at that time.
    return Preconditions.checkNotNull(
        module.provideLayoutInflater(context.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LayoutInflater> create(ContextModule module, Provider<Context> context) {
    return new LayoutInflaterFactory(module, context);
  }
}
