/*
 * Dagger factory that wires a ZapiService2 and SessionPrefs into a new TeaserCollectionRepository;
 * create() and the constructor are equivalent.
 */
package com.lanvonex.core.di.component;

import com.lanvonex.core.component.hub.collection.TeaserCollectionRepository;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.service.retrofit.ZapiService2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a TeaserCollectionRepository; each get() resolves the two providers again.
 */
public final class TeaserCollectionRepositoryFactory implements Factory<TeaserCollectionRepository> {
  private final Provider<ZapiService2> zapiServiceProvider;

  private final Provider<SessionPrefs> sessionPrefsProvider;

  public TeaserCollectionRepositoryFactory(Provider<ZapiService2> zapiServiceProvider, Provider<SessionPrefs> sessionPrefsProvider) {
    // These asserts apply only when assertions are enabled; otherwise a null provider surfaces as
    // a NullPointerException in get().
    assert zapiServiceProvider != null;
    this.zapiServiceProvider = zapiServiceProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
  }

  @Override
  public TeaserCollectionRepository get() {
    // Each call yields a new repository, but whether the service and preferences are shared
    // depends on the providers.
    return new TeaserCollectionRepository(zapiServiceProvider.get(), sessionPrefsProvider.get());
  }

  public static Factory<TeaserCollectionRepository> create(Provider<ZapiService2> zapiServiceProvider, Provider<SessionPrefs> sessionPrefsProvider) {
    return new TeaserCollectionRepositoryFactory(zapiServiceProvider, sessionPrefsProvider);
  }
}
