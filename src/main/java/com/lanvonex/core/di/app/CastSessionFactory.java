/*
 * Supplies a CastWrapper by resolving a CastSessionState on each get() and passing it to
 * AppModule.provideCastSession, which wraps it in a new CastStateWrapper. Because that method
 * always constructs a new object, the null check cannot fail with it.
 */
package com.lanvonex.core.di.app;

import com.lanvonex.core.cast.CastWrapper;
import com.lanvonex.mobile.cast.CastSessionState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CastSessionFactory implements Factory<CastWrapper> {
  private final AppModule module;

  /**
   * Resolved lazily in get() rather than at construction, so each wrapper gets the state the
   * provider returns at that moment.
   */
  private final Provider<CastSessionState> castProvider;

  public CastSessionFactory(AppModule module, Provider<CastSessionState> castProvider) {
    assert module != null;
    this.module = module;
    assert castProvider != null;
    this.castProvider = castProvider;
  }

  @Override
  public CastWrapper get() {
    return Preconditions.checkNotNull(
        module.provideCastSession(castProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CastWrapper> create(
      AppModule module, Provider<CastSessionState> castProvider) {
    return new CastSessionFactory(module, castProvider);
  }
}
