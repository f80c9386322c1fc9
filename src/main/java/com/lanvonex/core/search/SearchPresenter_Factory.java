/*
 * Creates a new SearchPresenter from the SearchManager2 provider on each get call, so this factory
 * never shares presenters.
 */
package com.lanvonex.core.search;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<SearchManager2> searchRepositoryProvider;

  public SearchPresenter_Factory(Provider<SearchManager2> searchRepositoryProvider) {
    // Runs only when Java assertions are enabled; otherwise a null provider fails later, inside
    // get.
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SearchPresenter get() {
    return new SearchPresenter(searchRepositoryProvider.get());
  }

  public static Factory<SearchPresenter> create(Provider<SearchManager2> searchRepositoryProvider) {
    return new SearchPresenter_Factory(searchRepositoryProvider);
  }
}
