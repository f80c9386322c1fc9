/*
 * Dagger factory that builds a new SeriesRepository2 on each get() call, taking the ZapiService2
 * from its provider at that moment rather than when the factory is made.
 */
package com.lanvonex.core.component.hub.series;

import com.lanvonex.core.service.retrofit.ZapiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesRepositoryFactory implements Factory<SeriesRepository2> {
  private final Provider<ZapiService2> zapiInterfaceProvider;

  public SeriesRepositoryFactory(Provider<ZapiService2> zapiInterfaceProvider) {
    // Java assert runs only with assertions enabled; otherwise a null provider is stored and fails
    // at the first get().
    assert zapiInterfaceProvider != null;
    this.zapiInterfaceProvider = zapiInterfaceProvider;
  }

  @Override
  public SeriesRepository2 get() {
    return newInstance();
  }

  public SeriesRepository2 newInstance() {
    return new SeriesRepository2(zapiInterfaceProvider.get());
  }

  public static Factory<SeriesRepository2> create(
      Provider<ZapiService2> zapiInterfaceProvider) {
    return new SeriesRepositoryFactory(zapiInterfaceProvider);
  }
}
