/*
 * Dagger factory that builds a new ContextHolder on every call, handing it whatever Context the
 * injected provider returns; get() delegates to provide(), and create() wraps a provider in a new
 * factory.
 */
package com.lanvonex.context;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextHolderFactory implements Factory {
  private final Provider<Context> contextProvider;

  public ContextHolderFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public ContextHolder provide() {
    return new ContextHolder(contextProvider.get());
  }

  public static Factory<ContextHolder> create(Provider<Context> contextProvider) {
    return new ContextHolderFactory(contextProvider);
  }
}
