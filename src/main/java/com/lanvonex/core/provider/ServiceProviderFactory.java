package com.lanvonex.core.provider;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.service.GsonProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Despite its name, this factory produces ChannelCursorMapper instances, a new one on every get().
 */
public  final class ServiceProviderFactory implements Factory<ChannelCursorMapper> {
  private final Provider<GsonProvider> serviceProvider;
  private final Provider<ChannelData.Factory> dependencyProvider;

  /**
   * Asserts check the providers only with assertions enabled.
   */
  public ServiceProviderFactory (Provider<GsonProvider> serviceProvider, Provider<ChannelData.Factory> dependencyProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override public ChannelCursorMapper get() {  
    return new ChannelCursorMapper(serviceProvider.get(), dependencyProvider.get());
  }

  public static Factory<ChannelCursorMapper> create(Provider<GsonProvider> serviceProvider, Provider<ChannelData.Factory> dependencyProvider) {  
    return new ServiceProviderFactory(serviceProvider, dependencyProvider);
  }
}
