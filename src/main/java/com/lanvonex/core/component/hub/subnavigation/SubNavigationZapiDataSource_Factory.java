/*
 * Dagger factory that builds a new SubNavigationZapiDataSource from the service provider on each
 * call to get.
 */
package com.lanvonex.core.component.hub.subnavigation;

import com.lanvonex.core.service.retrofit.ZapiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubNavigationZapiDataSource_Factory implements Factory<SubNavigationZapiDataSource> {
  private final Provider<ZapiService2> zapiInterfaceProvider;

  public SubNavigationZapiDataSource_Factory(Provider<ZapiService2> zapiInterfaceProvider) {
    // The assert runs only when assertions are enabled.
    assert zapiInterfaceProvider != null;
    this.zapiInterfaceProvider = zapiInterfaceProvider;
  }

  @Override
  public SubNavigationZapiDataSource get() {
    // Each call makes a new data source around whatever service instance the provider returns.
    return new SubNavigationZapiDataSource(zapiInterfaceProvider.get());
  }

  public static Factory<SubNavigationZapiDataSource> create(
      Provider<ZapiService2> zapiInterfaceProvider) {
    return new SubNavigationZapiDataSource_Factory(zapiInterfaceProvider);
  }
}
