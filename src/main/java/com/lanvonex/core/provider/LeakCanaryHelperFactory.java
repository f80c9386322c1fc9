/*
 * Dagger Factory that creates a new LeakCanaryHelper on each get() from the Application and
 * AppPreferences providers. Each helper keeps its own RefWatcher, so a helper obtained from a
 * separate get() needs installLeakCanary before its watch has any effect.
 */
package com.lanvonex.core.provider;

import android.app.Application;

import com.lanvonex.core.AppPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LeakCanaryHelperFactory implements Factory<LeakCanaryHelper> {
  private final Provider<Application> applicationProvider;
  private final Provider<AppPreferences> appPrefsProvider;

  public LeakCanaryHelperFactory(Provider<Application> applicationProvider, Provider<AppPreferences> appPrefsProvider) {  
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert appPrefsProvider != null;
    this.appPrefsProvider = appPrefsProvider;
  }

  @Override
  public LeakCanaryHelper get() {
    return new LeakCanaryHelper(applicationProvider.get(), appPrefsProvider.get());  }

  public static Factory<LeakCanaryHelper> create(Provider<Application> applicationProvider, Provider<AppPreferences> appPrefsProvider) {  
    return new LeakCanaryHelperFactory(applicationProvider, appPrefsProvider);
  }
}
