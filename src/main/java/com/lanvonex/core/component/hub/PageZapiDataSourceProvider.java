/*
 * Dagger factory that creates a new PageZapiDataSource on every get call, resolving the service
 * and session-preferences providers at that time.
 */
package com.lanvonex.core.component.hub;

import dagger.internal.Factory;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.service.retrofit.ZapiService2;

import javax.inject.Provider;

public final class PageZapiDataSourceProvider implements Factory {
  private final Provider<ZapiService2> zapiInterfaceProvider;

  private final Provider<SessionPrefs> sessionPrefsProvider;

  public PageZapiDataSourceProvider(Provider<ZapiService2> zapiInterfaceProvider,
      Provider<SessionPrefs> sessionPrefsProvider) {
    // Assertions run only with assertions enabled, so without them a null provider fails only at
    // get.
    assert zapiInterfaceProvider != null;
    this.zapiInterfaceProvider = zapiInterfaceProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
  }

  @Override
  public PageZapiDataSource get()  {
    // Both providers are resolved per call, so sharing of the service or preferences depends on
    // their scopes.
    return new PageZapiDataSource(zapiInterfaceProvider.get(), sessionPrefsProvider.get());
  }

  /**
   * Static creation entry point with the same two arguments, in the same order, as the
   * constructor.
   */
  public static Factory<PageZapiDataSource> newInstance(
      Provider<ZapiService2> zapiInterfaceProvider, Provider<SessionPrefs> sessionPrefsProvider) {
    return new PageZapiDataSourceProvider(zapiInterfaceProvider, sessionPrefsProvider);
  }
}
