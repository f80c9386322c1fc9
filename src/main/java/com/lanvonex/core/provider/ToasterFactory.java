/*
 * Dagger factory that resolves the context and StringProvider on every get() and builds a new
 * Toaster, so each toaster uses the context the provider supplies at that time. The assertions
 * check the providers only when enabled.
 */
package com.lanvonex.core.provider;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public  final class ToasterFactory implements Factory<Toaster> {
  private final Provider<Context> contextProvider;
  private final Provider<StringProvider> stringProviderProvider;

  public ToasterFactory (Provider<Context> contextProvider, Provider<StringProvider> stringProviderProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert stringProviderProvider != null;
    this.stringProviderProvider = stringProviderProvider;
  }

  @Override public Toaster get() {  
    return new Toaster(contextProvider.get(), stringProviderProvider.get());
  }

  public static Factory<Toaster> create(Provider<Context> contextProvider, Provider<StringProvider> stringProviderProvider) {  
    return new ToasterFactory(contextProvider, stringProviderProvider);
  }
}
