/*
 * Creates a new CastSessionState on each get call from the current CastManager and CastHelper
 * providers. Its flags are shared between users only if this binding is scoped above the factory.
 */
package com.lanvonex.mobile.cast;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastSessionStateFactory implements Factory<CastSessionState> {
  private final Provider<CastManager> castManagerProvider;

  private final Provider<CastHelper> castHelperProvider;

  public CastSessionStateFactory(
      Provider<CastManager> castManagerProvider, Provider<CastHelper> castHelperProvider) {
    // Checked only when Java assertions are enabled.
    assert castManagerProvider != null;
    this.castManagerProvider = castManagerProvider;
    assert castHelperProvider != null;
    this.castHelperProvider = castHelperProvider;
  }

  @Override
  public CastSessionState get() {
    return new CastSessionState(castManagerProvider.get(), castHelperProvider.get());
  }

  public static Factory<CastSessionState> create(
      Provider<CastManager> castManagerProvider, Provider<CastHelper> castHelperProvider) {
    return new CastSessionStateFactory(castManagerProvider, castHelperProvider);
  }
}
