package com.lanvonex.core.player;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DataSourceFactoryProvider_Factory implements Factory<DataSourceFactoryProvider> {
  private final Provider<Context> contextProvider;

  public DataSourceFactoryProvider_Factory(
      Provider<Context> contextProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider fails later, in
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataSourceFactoryProvider get() {
    // Each call creates a new provider, reading the context again every time.
    return new DataSourceFactoryProvider(
        contextProvider.get());
  }

  public static Factory<DataSourceFactoryProvider> create(Provider<Context> contextProvider) {
    return new DataSourceFactoryProvider_Factory(contextProvider);
  }
}
