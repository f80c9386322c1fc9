/*
 * Lets Dagger build MediaSourceFactory from a provider of DataSourceFactoryProvider; create wraps
 * the provider and get builds the factory.
 */
package com.lanvonex.core.player;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaSourceFactory_Factory implements Factory<MediaSourceFactory> {
  private final Provider<DataSourceFactoryProvider> dataSourceFactoryProvider;

  public MediaSourceFactory_Factory(Provider<DataSourceFactoryProvider> dataSourceFactoryProvider) {
    assert dataSourceFactoryProvider != null;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public MediaSourceFactory get() {
    // Each call builds a new factory whose data source and DRM fields are still unset.
    return new MediaSourceFactory(dataSourceFactoryProvider.get());
  }

  public static Factory<MediaSourceFactory> create(
      Provider<DataSourceFactoryProvider> dataSourceFactoryProvider) {
    return new MediaSourceFactory_Factory(dataSourceFactoryProvider);
  }
}
