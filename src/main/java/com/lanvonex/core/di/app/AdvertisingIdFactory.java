/*
 * Supplies an AdvertisingIdProvider by fetching a Context, a PlayServicesChecker and an
 * AmazonQuirksDetector from their providers on every get() call. It hands them to
 * AppModule2.provideAdvertisingId, which picks the concrete provider class. The factory keeps no
 * state beyond the module and the three providers, so every get() repeats both the lookups and the
 * choice.
 */
package com.lanvonex.core.di.app;

import android.content.Context;

import com.lanvonex.core.provider.AmazonQuirksDetector;
import com.lanvonex.core.provider.PlayServicesChecker;
import com.lanvonex.core.system.advertisingid.AdvertisingIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdvertisingIdFactory implements Factory<AdvertisingIdProvider> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<PlayServicesChecker> playServicesCheckerProvider;

  private final Provider<AmazonQuirksDetector> amazonQuirksDetectorProvider;

  public AdvertisingIdFactory(
      AppModule2 module,
      Provider<Context> contextProvider,
      Provider<PlayServicesChecker> playServicesCheckerProvider,
      Provider<AmazonQuirksDetector> amazonQuirksDetectorProvider) {
    // These assert checks run only when assertions are enabled in the JVM; otherwise a null
    // argument is stored and fails later inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert playServicesCheckerProvider != null;
    this.playServicesCheckerProvider = playServicesCheckerProvider;
    assert amazonQuirksDetectorProvider != null;
    this.amazonQuirksDetectorProvider = amazonQuirksDetectorProvider;
  }

  @Override
  public AdvertisingIdProvider get() {
    return Preconditions.checkNotNull(
        module.provideAdvertisingId(contextProvider.get(), playServicesCheckerProvider.get(), amazonQuirksDetectorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdvertisingIdProvider> create(
      AppModule2 module,
      Provider<Context> contextProvider,
      Provider<PlayServicesChecker> playServicesCheckerProvider,
      Provider<AmazonQuirksDetector> amazonQuirksDetectorProvider) {
    return new AdvertisingIdFactory(module, contextProvider, playServicesCheckerProvider, amazonQuirksDetectorProvider);
  }
}
