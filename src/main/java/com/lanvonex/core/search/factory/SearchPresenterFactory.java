package com.lanvonex.core.search.factory;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.search.datasource.shows.TvodSearchRepository;
import com.lanvonex.core.service.ZapiClient;
import com.lanvonex.core.util.TvodFilmHelper;

/**
 * Despite its name, builds a TvodSearchRepository (the film search source) from four providers;
 * every get() call asks each provider again, so scoping is up to the providers themselves.
 */
public final class SearchPresenterFactory implements dagger.internal.Factory<TvodSearchRepository> {
  private final javax.inject.Provider<ZapiClient> tifServiceProvider;
  private final javax.inject.Provider<SessionPrefs> sessionProvider;
  private final javax.inject.Provider<AppConfig> settingsProvider;
  private final javax.inject.Provider<TvodFilmHelper> utilProvider;

  public SearchPresenterFactory(
      final javax.inject.Provider<ZapiClient> tifServiceProvider,
      final javax.inject.Provider<SessionPrefs> sessionProvider,
      final javax.inject.Provider<AppConfig> settingsProvider,
      final javax.inject.Provider<TvodFilmHelper> utilProvider
  ) {
      // These asserts only fire when assertions are enabled; otherwise a null provider surfaces
      // later as a NullPointerException in get().
      assert tifServiceProvider != null;
      this.tifServiceProvider = tifServiceProvider;
      assert sessionProvider != null;
      this.sessionProvider = sessionProvider;
      assert settingsProvider != null;
      this.settingsProvider = settingsProvider;
      assert utilProvider != null;
      this.utilProvider = utilProvider;
  }

  @Override
  public TvodSearchRepository get() {
    // The argument order must match the TvodSearchRepository constructor, since it takes its
    // dependencies positionally.
    return new TvodSearchRepository(
        tifServiceProvider.get(),
        sessionProvider.get(),
        settingsProvider.get(),
        utilProvider.get());
  }

  /**
   * Static entry point that simply wraps the four providers in a new factory.
   */
  public static dagger.internal.Factory<TvodSearchRepository> create(
      final javax.inject.Provider<ZapiClient> tifServiceProvider,
      final javax.inject.Provider<SessionPrefs> sessionProvider,
      final javax.inject.Provider<AppConfig> settingsProvider,
      final javax.inject.Provider<TvodFilmHelper> utilProvider
  ) {
    return new SearchPresenterFactory(
        tifServiceProvider,
        sessionProvider,
        settingsProvider,
        utilProvider);
  }
}
