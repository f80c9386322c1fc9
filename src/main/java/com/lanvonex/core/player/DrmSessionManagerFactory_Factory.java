package com.lanvonex.core.player;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; each get() builds a new DrmSessionManagerFactory with the DataSourceFactory the
 * provider returns at that moment.
 */
public final class DrmSessionManagerFactory_Factory implements Factory<DrmSessionManagerFactory> {
  private final Provider<DataSourceFactory> dataSourceFactoryProvider;

  public DrmSessionManagerFactory_Factory(
      Provider<DataSourceFactory> dataSourceFactoryProvider) {
    assert dataSourceFactoryProvider != null;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public DrmSessionManagerFactory get() {
    // Resolved on every call, so scoping is decided by the provider, not here.
    return new DrmSessionManagerFactory(dataSourceFactoryProvider.get());
  }

  public static Factory<DrmSessionManagerFactory> create(
      Provider<DataSourceFactory> dataSourceFactoryProvider) {
    return new DrmSessionManagerFactory_Factory(dataSourceFactoryProvider);
  }
}
