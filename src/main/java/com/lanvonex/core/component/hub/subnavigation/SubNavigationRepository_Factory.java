/*
 * Dagger factory that creates a new SubNavigationRepository from the data source and scheduler
 * providers on each call to get.
 */
package com.lanvonex.core.component.hub.subnavigation;

import com.lanvonex.core.scheduler.ObserveOnScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubNavigationRepository_Factory implements Factory<SubNavigationRepository> {
  private final Provider<SubNavigationZapiDataSource> zapiDataSourceProvider;

  private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;

  public SubNavigationRepository_Factory(
      Provider<SubNavigationZapiDataSource> zapiDataSourceProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider) {
    // These asserts are checked only when assertions are enabled. Otherwise a null provider shows
    // up as a NullPointerException inside get.
    assert zapiDataSourceProvider != null;
    this.zapiDataSourceProvider = zapiDataSourceProvider;
    assert observeOnSchedulerProvider != null;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public SubNavigationRepository get() {
    // Each call builds a fresh repository, and the factory itself holds no instance.
    return new SubNavigationRepository(
        zapiDataSourceProvider.get(), observeOnSchedulerProvider.get());
  }

  public static Factory<SubNavigationRepository> create(
      Provider<SubNavigationZapiDataSource> zapiDataSourceProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider) {
    // Equivalent to calling the constructor with the same two providers.
    return new SubNavigationRepository_Factory(zapiDataSourceProvider, observeOnSchedulerProvider);
  }
}
