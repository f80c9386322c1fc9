/*
 * Builds the ApiCache binding by asking its providers for a Context, AppPreferences and AppConfig
 * on every get(). It passes them to AppModule2.provideAnalyticsHelper, which returns either a
 * CrashlyticsLogger or a NoOpLogger.
 */
package com.lanvonex.core.di.app;

import android.content.Context;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.util.logging.ApiCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsHelperFactory implements Factory<ApiCache> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AppConfig> settingsProvider;

  public AnalyticsHelperFactory(
      AppModule2 module,
      Provider<Context> contextProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppConfig> settingsProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ApiCache get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null; provideAnalyticsHelper always returns one of two newly built objects,
    // so the check does not fire for it.
    return Preconditions.checkNotNull(
        module.provideAnalyticsHelper(contextProvider.get(), appPreferencesProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiCache> create(
      AppModule2 module,
      Provider<Context> contextProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppConfig> settingsProvider) {
    return new AnalyticsHelperFactory(module, contextProvider, appPreferencesProvider, settingsProvider);
  }
}
