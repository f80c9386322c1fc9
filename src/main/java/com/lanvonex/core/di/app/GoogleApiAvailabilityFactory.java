/*
 * Supplies the GoogleApiAvailability binding through AppModule2.provideGoogleApiAvailability,
 * which returns the library's getInstance() singleton. The factory needs no inputs, and
 * checkNotNull raises a NullPointerException if that call returns null.
 */
package com.lanvonex.core.di.app;

import com.google.android.gms.common.GoogleApiAvailability;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleApiAvailabilityFactory implements Factory<GoogleApiAvailability> {
  private final AppModule2 module;

  public GoogleApiAvailabilityFactory(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GoogleApiAvailability get() {
    return Preconditions.checkNotNull(
        module.provideGoogleApiAvailability(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleApiAvailability> create(AppModule2 module) {
    return new GoogleApiAvailabilityFactory(module);
  }
}
