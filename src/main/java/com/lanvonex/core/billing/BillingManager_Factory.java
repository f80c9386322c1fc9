/*
 * Keeps one Provider per BillingManager constructor argument and calls each one only when get()
 * runs, passing the results in constructor order; create() is the static entry point that wraps
 * the four providers.
 */
package com.lanvonex.core.billing;

import android.content.Context;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.legal.CatalogPrefs;
import com.lanvonex.core.provider.PlayServicesChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new BillingManager on every get().
 */
public final class BillingManager_Factory implements Factory<BillingManager> {
  /**
   * Providers are stored, not resolved, so whether the Context or the AppConfig is shared between
   * managers depends on how each provider scopes its value.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CatalogPrefs> catalogPrefsProvider;

  private final Provider<AppConfig> variantProvider;

  private final Provider<PlayServicesChecker> playServicesCheckerProvider;

  public BillingManager_Factory(Provider<Context> contextProvider,
      Provider<CatalogPrefs> catalogPrefsProvider, Provider<AppConfig> variantProvider,
      Provider<PlayServicesChecker> playServicesCheckerProvider) {
    this.contextProvider = contextProvider;
    this.catalogPrefsProvider = catalogPrefsProvider;
    this.variantProvider = variantProvider;
    this.playServicesCheckerProvider = playServicesCheckerProvider;
  }

  @Override
  public BillingManager get() {
    // A provider that throws makes get() throw before any BillingManager exists.
    return new BillingManager(contextProvider.get(), catalogPrefsProvider.get(), variantProvider.get(),
        playServicesCheckerProvider.get());
  }

  public static Factory<BillingManager> create(Provider<Context> contextProvider,
      Provider<CatalogPrefs> catalogPrefsProvider, Provider<AppConfig> variantProvider,
      Provider<PlayServicesChecker> playServicesCheckerProvider) {
    // create() only wraps the providers; no provider is called until get() runs.
    return new BillingManager_Factory(contextProvider, catalogPrefsProvider, variantProvider,
        playServicesCheckerProvider);
  }
}
