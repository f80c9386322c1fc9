/*
 * A Dagger factory for OrientationProvider. Each get call takes Resources from its provider and
 * wraps them in a new OrientationProvider.
 */
package com.lanvonex.core.provider;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrientationProviderFactory
    implements Factory<OrientationProvider> {
  private final Provider<Resources> resourcesProvider;

  public OrientationProviderFactory(
      final Provider<Resources> resourcesProvider) {
    // This null check runs only when Java assertions are enabled.
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public OrientationProvider get() {
    return new OrientationProvider(resourcesProvider.get());
  }

  public static Factory<OrientationProvider> create(
      final Provider<Resources> resourcesProvider) {
    return new OrientationProviderFactory(resourcesProvider);
  }
}
