/*
 * Supplies the LayoutInflater binding. Each get() fetches a Context from contextProvider and hands
 * it to AppModule2.provideLayoutInflater, which looks up the inflater system service on that
 * Context and casts it.
 */
package com.lanvonex.core.di.app;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LayoutInflaterFactory implements Factory<LayoutInflater> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  public LayoutInflaterFactory(AppModule2 module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LayoutInflater get() {
    // If the Context yields no inflater service, checkNotNull throws a NullPointerException here
    // instead of injecting null.
    return Preconditions.checkNotNull(
        module.provideLayoutInflater(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LayoutInflater> create(
      AppModule2 module, Provider<Context> contextProvider) {
    return new LayoutInflaterFactory(module, contextProvider);
  }
}
