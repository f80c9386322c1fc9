/*
 * Dagger factory that builds a new AppboyInitializer on each get call. It reads the application
 * from its provider at that moment rather than at construction.
 */
package com.lanvonex.mobile;

import com.lanvonex.core.LanvonexApplication;

public final class AppboyInitializer_Factory implements dagger.internal.Factory<AppboyInitializer> {
  private final javax.inject.Provider<LanvonexApplication> applicationProvider;

  public AppboyInitializer_Factory(javax.inject.Provider<LanvonexApplication> applicationProvider) {
    // This check runs only when Java assertions are enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppboyInitializer get() {
    return new AppboyInitializer(applicationProvider.get());
  }

  public static dagger.internal.Factory<AppboyInitializer> create(
      javax.inject.Provider<LanvonexApplication> applicationProvider) {
    return new AppboyInitializer_Factory(applicationProvider);
  }
}
