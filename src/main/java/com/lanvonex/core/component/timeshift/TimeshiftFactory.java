/*
 * Supplies Timeshift instances to the dependency graph; each get builds a new Timeshift from fresh
 * Clock and AppPreferences values taken from the two providers.
 */
package com.lanvonex.core.component.timeshift;

import dagger.internal.Factory;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.provider.Clock;

import javax.inject.Provider;

public final class TimeshiftFactory implements Factory<Timeshift> {
  private final Provider<Clock> timeProviderFactory;
  private final Provider<AppPreferences> appPrefsFactory;

  public TimeshiftFactory(Provider<Clock> timeProviderFactory,
      Provider<AppPreferences> appPrefsFactory) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider fails
    // later, on the first get.
    assert timeProviderFactory != null;
    this.timeProviderFactory = timeProviderFactory;
    assert appPrefsFactory != null;
    this.appPrefsFactory = appPrefsFactory;
  }

  @Override
  public Timeshift get() {
    return createTimeshift();
  }

  public Timeshift createTimeshift() {
    return new Timeshift(timeProviderFactory.get(), appPrefsFactory.get());
  }

  public static Factory<Timeshift> create(Provider<Clock> timeProviderFactory,
      Provider<AppPreferences> appPrefsFactory) {
    return new TimeshiftFactory(timeProviderFactory, appPrefsFactory);
  }
}
