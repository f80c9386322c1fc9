/*
 * Supplies the NetworkMonitor binding. Each get() fetches a Context from contextProvider, and
 * AppModule2.providePreferenceStore wraps it in a new ConnectivityMonitor, so two get() calls give
 * two monitors.
 */
package com.lanvonex.core.di.app;

import android.content.Context;

import com.lanvonex.core.provider.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<NetworkMonitor> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  public PreferenceStoreFactory(AppModule2 module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkMonitor get() {
    return Preconditions.checkNotNull(
        module.providePreferenceStore(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkMonitor> create(
      AppModule2 module, Provider<Context> contextProvider) {
    return new PreferenceStoreFactory(module, contextProvider);
  }
}
