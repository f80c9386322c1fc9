/*
 * Dagger factory that builds a DeviceIdentifier from three injected providers, resolving
 * Resources, AppConfig and Context on each get call. Each get returns a new instance, so any
 * caching lies outside this class. create is the static entry point that wraps the providers.
 */
package com.lanvonex.core.model;

import dagger.internal.Factory;

import android.content.Context;
import android.content.res.Resources;

import com.lanvonex.core.AppConfig;

import javax.inject.Provider;

public final class DeviceIdentifier_Factory implements Factory<DeviceIdentifier> {
  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies the AppConfig passed as DeviceIdentifier's second argument.
   */
  private final Provider<AppConfig> variantProvider;

  private final Provider<Context> contextProvider;

  public DeviceIdentifier_Factory(
      Provider<Resources> resourcesProvider,
      Provider<AppConfig> variantProvider,
      Provider<Context> contextProvider) {
    this.resourcesProvider = resourcesProvider;
    this.variantProvider = variantProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceIdentifier get() {
    return new DeviceIdentifier(
        resourcesProvider.get(), variantProvider.get(), contextProvider.get());
  }

  public static Factory<DeviceIdentifier> create(
      Provider<Resources> resourcesProvider,
      Provider<AppConfig> variantProvider,
      Provider<Context> contextProvider) {
    return new DeviceIdentifier_Factory(resourcesProvider, variantProvider, contextProvider);
  }
}
