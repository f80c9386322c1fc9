/*
 * Dagger Factory that builds a new BroadcastHelper on each get() call, pulling the Context from
 * its provider each time; create() wraps a given Context provider.
 */
package com.lanvonex.core.provider;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BroadcastHelperFactory implements Factory<BroadcastHelper> {
  private final Provider<Context> contextProvider;

  public BroadcastHelperFactory(Provider<Context> contextProvider) {  
    // The assert runs only when Java assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BroadcastHelper get() {
    return new BroadcastHelper(contextProvider.get());  }

  public static Factory<BroadcastHelper> create(Provider<Context> contextProvider) {  
    return new BroadcastHelperFactory(contextProvider);
  }
}
