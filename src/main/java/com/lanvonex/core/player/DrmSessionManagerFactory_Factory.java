/*
 * Lets Dagger build DrmSessionManagerFactory from a provider of its one dependency: create wraps
 * the provider and get performs the construction.
 */
package com.lanvonex.core.player;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; each get() builds a new DrmSessionManagerFactory with the DataSourceFactoryProvider the
 * provider returns at that moment.
 */
public final class DrmSessionManagerFactory_Factory implements Factory<DrmSessionManagerFactory> {
  private final Provider<DataSourceFactoryProvider> dataSourceFactoryProvider;

  public DrmSessionManagerFactory_Factory(
      Provider<DataSourceFactoryProvider> dataSourceFactoryProvider) {
    // Runs only when the JVM enables assertions; otherwise a null provider is stored and get fails
    // when it calls it.
    assert dataSourceFactoryProvider != null;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public DrmSessionManagerFactory get() {
    return new DrmSessionManagerFactory(dataSourceFactoryProvider.get());
  }

  public static Factory<DrmSessionManagerFactory> create(
      Provider<DataSourceFactoryProvider> dataSourceFactoryProvider) {
    return new DrmSessionManagerFactory_Factory(dataSourceFactoryProvider);
  }
}
