/*
 * Dagger Factory for ConfigValueProvider: each get() builds a new instance from the AppConfig and
 * SessionPrefs its two providers currently supply, and it lives in the same package so it can call
 * the package-private constructor.
 */
package com.lanvonex.core.provider;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.legal.SessionPrefs;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigValueProviderFactory implements Factory<ConfigValueProvider> {
  private final Provider<AppConfig> appStateProvider;
  private final Provider<SessionPrefs> sessionPrefsProvider;

  public ConfigValueProviderFactory(Provider<AppConfig> appStateProvider, Provider<SessionPrefs> sessionPrefsProvider) {  
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
  }

  @Override
  public ConfigValueProvider get() {
    // Both providers are queried on every call, so whether instances share their AppConfig and
    // SessionPrefs depends on how those providers are scoped.
    return new ConfigValueProvider(appStateProvider.get(), sessionPrefsProvider.get());  }

  public static Factory<ConfigValueProvider> create(Provider<AppConfig> appStateProvider, Provider<SessionPrefs> sessionPrefsProvider) {  
    return new ConfigValueProviderFactory(appStateProvider, sessionPrefsProvider);
  }
}
