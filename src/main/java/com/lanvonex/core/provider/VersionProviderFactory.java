/*
 * Dagger Factory that builds a new VersionProvider on each get() with the current
 * AmazonQuirksDetector. The version cache lives in each VersionProvider, so every instance from
 * get() computes its string again on first use.
 */
package com.lanvonex.core.provider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VersionProviderFactory implements Factory<VersionProvider> {
  private final Provider<AmazonQuirksDetector> amazonQuirksDetectorProvider;

  public VersionProviderFactory(Provider<AmazonQuirksDetector> amazonQuirksDetectorProvider) {  
    // Checked only when Java assertions are enabled.
    assert amazonQuirksDetectorProvider != null;
    this.amazonQuirksDetectorProvider = amazonQuirksDetectorProvider;
  }

  @Override
  public VersionProvider get() {
    return new VersionProvider(amazonQuirksDetectorProvider.get());  }

  public static Factory<VersionProvider> create(Provider<AmazonQuirksDetector> amazonQuirksDetectorProvider) {  
    return new VersionProviderFactory(amazonQuirksDetectorProvider);
  }
}
