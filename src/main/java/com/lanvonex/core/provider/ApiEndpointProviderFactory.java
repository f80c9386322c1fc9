/*
 * Dagger factory that resolves both providers on every get(), so each ApiEndpointProvider receives
 * whatever config and preferences objects the providers return at that moment.
 */
package com.lanvonex.core.provider;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public  final class ApiEndpointProviderFactory implements Factory<ApiEndpointProvider> {
  private final Provider<AppConfig> configProvider;
  private final Provider<AppPreferences> environmentProvider;

  public ApiEndpointProviderFactory (Provider<AppConfig> configProvider, Provider<AppPreferences> environmentProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null provider
    // surfaces as a NullPointerException in get().
    assert configProvider != null;
    this.configProvider = configProvider;
    assert environmentProvider != null;
    this.environmentProvider = environmentProvider;
  }

  @Override public ApiEndpointProvider get() {  
    return new ApiEndpointProvider(configProvider.get(), environmentProvider.get());
  }

  public static Factory<ApiEndpointProvider> create(Provider<AppConfig> configProvider, Provider<AppPreferences> environmentProvider) {  
    return new ApiEndpointProviderFactory(configProvider, environmentProvider);
  }
}
