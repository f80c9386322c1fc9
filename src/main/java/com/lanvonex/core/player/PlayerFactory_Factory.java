/*
 * Lets Dagger build PlayerFactory from providers of a Context, a LoadControlFactory and a
 * DrmSessionManagerFactory; create wraps the three providers and get builds the factory.
 */
package com.lanvonex.core.player;

import android.content.Context;

import com.lanvonex.core.k.loadcontrol.LoadControlFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerFactory_Factory implements Factory<PlayerFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<LoadControlFactory> loadControlFactoryProvider;

  private final Provider<DrmSessionManagerFactory> drmSessionManagerFactoryProvider;

  public PlayerFactory_Factory(
      Provider<Context> contextProvider,
      Provider<LoadControlFactory> loadControlFactoryProvider,
      Provider<DrmSessionManagerFactory> drmSessionManagerFactoryProvider) {
    // These asserts run only when the JVM enables assertions; otherwise a null provider is stored
    // and get fails when it calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loadControlFactoryProvider != null;
    this.loadControlFactoryProvider = loadControlFactoryProvider;
    assert drmSessionManagerFactoryProvider != null;
    this.drmSessionManagerFactoryProvider = drmSessionManagerFactoryProvider;
  }

  @Override
  public PlayerFactory get() {
    // Each call asks all three providers again, so whether PlayerFactory instances share their
    // dependencies depends on how those providers are scoped, not on this class.
    return new PlayerFactory(
        contextProvider.get(),
        loadControlFactoryProvider.get(),
        drmSessionManagerFactoryProvider.get());
  }

  public static Factory<PlayerFactory> create(
      Provider<Context> contextProvider,
      Provider<LoadControlFactory> loadControlFactoryProvider,
      Provider<DrmSessionManagerFactory> drmSessionManagerFactoryProvider) {
    return new PlayerFactory_Factory(
        contextProvider, loadControlFactoryProvider, drmSessionManagerFactoryProvider);
  }
}
