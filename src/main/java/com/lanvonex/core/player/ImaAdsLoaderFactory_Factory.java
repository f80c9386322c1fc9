/*
 * Lets Dagger build ImaAdsLoaderFactory from providers of a Context and a LocaleProvider; create
 * wraps the providers and get builds the factory.
 */
package com.lanvonex.core.player;

import android.content.Context;

import com.lanvonex.core.provider.LocaleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImaAdsLoaderFactory_Factory implements Factory<ImaAdsLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<LocaleProvider> localeProvider;

  public ImaAdsLoaderFactory_Factory(
      Provider<Context> contextProvider, Provider<LocaleProvider> localeProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert localeProvider != null;
    this.localeProvider = localeProvider;
  }

  @Override
  public ImaAdsLoaderFactory get() {
    // Each call reads both providers again and builds a new factory, so every result gets its own
    // IMA settings with the locale current at that moment.
    return new ImaAdsLoaderFactory(contextProvider.get(), localeProvider.get());
  }

  public static Factory<ImaAdsLoaderFactory> create(
      Provider<Context> contextProvider, Provider<LocaleProvider> localeProvider) {
    return new ImaAdsLoaderFactory_Factory(contextProvider, localeProvider);
  }
}
