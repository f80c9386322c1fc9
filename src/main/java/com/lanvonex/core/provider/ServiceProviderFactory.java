/*
 * Dagger factory that produces ChannelCursorMapper instances; each get() resolves the GsonProvider
 * and ChannelData.Factory providers and builds a new mapper from them.
 */
package com.lanvonex.core.provider;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.service.GsonProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public  final class ServiceProviderFactory implements Factory<ChannelCursorMapper> {
  private final Provider<GsonProvider> gsonProviderProvider;
  private final Provider<ChannelData.Factory> dependencyProvider;

  public ServiceProviderFactory (Provider<GsonProvider> gsonProviderProvider, Provider<ChannelData.Factory> dependencyProvider) {
    // The null assertions are checked only when the JVM runs with assertions enabled.
    assert gsonProviderProvider != null;
    this.gsonProviderProvider = gsonProviderProvider;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override public ChannelCursorMapper get() {  
    return new ChannelCursorMapper(gsonProviderProvider.get(), dependencyProvider.get());
  }

  /**
   * Returns a new factory per call, unlike the stateless factories here that share one static
   * instance.
   */
  public static Factory<ChannelCursorMapper> create(Provider<GsonProvider> gsonProviderProvider, Provider<ChannelData.Factory> dependencyProvider) {  
    return new ServiceProviderFactory(gsonProviderProvider, dependencyProvider);
  }
}
