package com.lanvonex.core.player;

import android.content.Context;

import a.a.b_2;
import javax.a.a_2;

public final class DataSourceFactoryProvider_Factory implements b_2<DataSourceFactoryProvider> {
  private final a_2<Context> contextProvider;

  public DataSourceFactoryProvider_Factory(
      a_2<Context> contextProvider) {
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

  public static b_2<DataSourceFactoryProvider> create(a_2<Context> contextProvider) {
    return new DataSourceFactoryProvider_Factory(contextProvider);
  }
}
