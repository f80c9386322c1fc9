/*
 * Dagger Factory that creates a new PlayServicesChecker on each get() from the Context and
 * GoogleApiAvailability providers; create() is a static shortcut to the constructor.
 */
package com.lanvonex.core.provider;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlayServicesCheckerFactory implements Factory<PlayServicesChecker> {
  private final Provider<Context> contextProvider;
  private final Provider<GoogleApiAvailability> apiAvailabilityProvider;

  public PlayServicesCheckerFactory(Provider<Context> contextProvider, Provider<GoogleApiAvailability> apiAvailabilityProvider) {  
    // Both asserts run only with Java assertions enabled, so a null provider otherwise shows up as
    // a NullPointerException on the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiAvailabilityProvider != null;
    this.apiAvailabilityProvider = apiAvailabilityProvider;
  }

  @Override
  public PlayServicesChecker get() {
    return new PlayServicesChecker(contextProvider.get(), apiAvailabilityProvider.get());  }

  public static Factory<PlayServicesChecker> create(Provider<Context> contextProvider, Provider<GoogleApiAvailability> apiAvailabilityProvider) {  
    return new PlayServicesCheckerFactory(contextProvider, apiAvailabilityProvider);
  }
}
