/*
 * Dagger factory that builds a new MarqueeHeightCalculator on each get, from the values its two
 * providers return at that moment. of is a static shortcut for the constructor.
 */
package com.lanvonex.mobile.support;

import android.content.res.Resources;

import com.lanvonex.core.provider.OrientationProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MarqueeHeightCalculatorProvider implements Factory<MarqueeHeightCalculator> {
  private final Provider<Resources> resourcesProvider;
  private final Provider<OrientationProvider> displayInfoProvider;

  public MarqueeHeightCalculatorProvider(Provider<Resources> resourcesProvider,
                                         Provider<OrientationProvider> displayInfoProvider) {
    // These asserts only run when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later, when get calls it.
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert displayInfoProvider != null;
    this.displayInfoProvider = displayInfoProvider;
  }

  @Override
  public MarqueeHeightCalculator get() {
    return new MarqueeHeightCalculator(
        resourcesProvider.get(), displayInfoProvider.get());
  }

  public static Factory<MarqueeHeightCalculator> of(
      Provider<Resources> resourcesProvider,
      Provider<OrientationProvider> displayInfoProvider) {
    return new MarqueeHeightCalculatorProvider(resourcesProvider, displayInfoProvider);
  }
}
