/*
 * Builds a new CastContextHolder on each get call from the current context and app config
 * providers; create is a static shortcut to the constructor.
 */
package com.lanvonex.mobile.cast;

import android.content.Context;

import com.lanvonex.core.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastContextHolderFactory implements Factory<CastContextHolder> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfig> appConfigProvider;

  public CastContextHolderFactory(
      Provider<Context> contextProvider, Provider<AppConfig> appConfigProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public CastContextHolder get() {
    return new CastContextHolder(contextProvider.get(), appConfigProvider.get());
  }

  public static Factory<CastContextHolder> create(
      Provider<Context> contextProvider, Provider<AppConfig> appConfigProvider) {
    return new CastContextHolderFactory(contextProvider, appConfigProvider);
  }
}
