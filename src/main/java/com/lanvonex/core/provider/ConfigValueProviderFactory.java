package com.lanvonex.core.provider;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.legal.SessionPrefs;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that creates a new ConfigValueProvider from fresh AppConfig and SessionPrefs
 * instances on each get().
 */
public final class ConfigValueProviderFactory implements Factory<ConfigValueProvider> {
  private final Provider<AppConfig> appStateProvider;
  private final Provider<SessionPrefs> channelIdSourceProvider;

  /**
   * The asserts catch null providers only when assertions are enabled.
   */
  public ConfigValueProviderFactory(Provider<AppConfig> appStateProvider, Provider<SessionPrefs> channelIdSourceProvider) {  
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
    assert channelIdSourceProvider != null;
    this.channelIdSourceProvider = channelIdSourceProvider;
  }

  @Override
  public ConfigValueProvider get() {
    return new ConfigValueProvider(appStateProvider.get(), channelIdSourceProvider.get());  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Factory<ConfigValueProvider> create(Provider<AppConfig> appStateProvider, Provider<SessionPrefs> channelIdSourceProvider) {  
    return new ConfigValueProviderFactory(appStateProvider, channelIdSourceProvider);
  }
}
