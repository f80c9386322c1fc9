package com.lanvonex.core;

import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.CrashReporter;
import com.lanvonex.core.util.logging.ApiCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanvonexApplicationMembersInjector
    implements MembersInjector<LanvonexApplication> {
  private final Provider<CrashReporter> helperProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<AnalyticsTracker> clockProvider;
  private final Provider<AppConfig> sessionManagerProvider;
  private final Provider<LeakCanaryHelper> dataProviderProvider;
  private final Provider<ApiCache> trackerProvider;
  private final Provider<NetworkMonitor> settingsProviderProvider;

  /**
   * Each provider must be non-null. This is checked only by assert, so the check is off unless
   * assertions are enabled.
   */
  public LanvonexApplicationMembersInjector(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AnalyticsTracker> clockProvider,
      Provider<AppConfig> sessionManagerProvider,
      Provider<LeakCanaryHelper> dataProviderProvider,
      Provider<ApiCache> trackerProvider,
      Provider<NetworkMonitor> settingsProviderProvider,
      Provider<CrashReporter> helperProvider) {
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert dataProviderProvider != null;
    this.dataProviderProvider = dataProviderProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert settingsProviderProvider != null;
    this.settingsProviderProvider = settingsProviderProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<LanvonexApplication> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AnalyticsTracker> clockProvider,
      Provider<AppConfig> sessionManagerProvider,
      Provider<LeakCanaryHelper> dataProviderProvider,
      Provider<ApiCache> trackerProvider,
      Provider<NetworkMonitor> settingsProviderProvider,
      Provider<CrashReporter> helperProvider) {
    return new LanvonexApplicationMembersInjector(
        appPreferencesProvider,
        clockProvider,
        sessionManagerProvider,
        dataProviderProvider,
        trackerProvider,
        settingsProviderProvider,
        helperProvider);
  }

  /**
   * The field order matters. tracker has to be set before initTracker runs, because initTracker
   * hands tracker to the CrashReporter. Moving initTracker up would pass null.
   */
  @Override
  public void injectMembers(LanvonexApplication instance) {
    // A null instance fails right away instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appPreferences = appPreferencesProvider.get();
    instance.clock = clockProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.dataProvider = dataProviderProvider.get();
    instance.tracker = trackerProvider.get();
    instance.settingsProvider = settingsProviderProvider.get();
    instance.initTracker(helperProvider.get());
  }

  /**
   * These static helpers each set one member. They do nothing to order calls, so call
   * injectTracker before injectHelper.
   */
  public static void injectAppPreferences(
      LanvonexApplication instance, Provider<AppPreferences> appPreferencesProvider) {
    instance.appPreferences = appPreferencesProvider.get();
  }

  public static void injectClock(
      LanvonexApplication instance, Provider<AnalyticsTracker> clockProvider) {
    instance.clock = clockProvider.get();
  }

  public static void injectSessionManager(
      LanvonexApplication instance, Provider<AppConfig> sessionManagerProvider) {
    instance.sessionManager = sessionManagerProvider.get();
  }

  public static void injectDataProvider(
      LanvonexApplication instance, Provider<LeakCanaryHelper> dataProviderProvider) {
    instance.dataProvider = dataProviderProvider.get();
  }

  public static void injectTracker(
      LanvonexApplication instance, Provider<ApiCache> trackerProvider) {
    instance.tracker = trackerProvider.get();
  }

  public static void injectSettingsProvider(
      LanvonexApplication instance, Provider<NetworkMonitor> settingsProviderProvider) {
    instance.settingsProvider = settingsProviderProvider.get();
  }

  /**
   * Takes a fresh CrashReporter from the provider and wires it to the current tracker field.
   */
  public static void injectHelper(
      LanvonexApplication instance, Provider<CrashReporter> helperProvider) {
    instance.initTracker(helperProvider.get());
  }
}
