/*
 * Dagger factory that builds a ConsentRepository from the ZapiService2 its provider supplies.
 */
package com.lanvonex.core.component.consent;

import com.lanvonex.core.service.retrofit.ZapiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentRepositoryFactory implements Factory<ConsentRepository> {
  private final Provider<ZapiService2> zapiProvider;

  public ConsentRepositoryFactory(Provider<ZapiService2> zapiProvider) {
    // This null check runs only when Java assertions are enabled.
    assert zapiProvider != null;
    this.zapiProvider = zapiProvider;
  }

  @Override
  public ConsentRepository get() {
    // Each get call makes a new repository with its own empty consent cache.
    return new ConsentRepository(zapiProvider.get());
  }

  public static Factory<ConsentRepository> create(Provider<ZapiService2> zapiProvider) {
    return new ConsentRepositoryFactory(zapiProvider);
  }
}
