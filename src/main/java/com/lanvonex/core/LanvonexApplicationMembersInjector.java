/*
 * Dagger members injector for the application: injectMembers sets six fields from their providers
 * and passes the seventh provider's CrashReporter to initTracker instead of storing it. The static
 * inject* helpers each set one field, or run the tracker setup, from a provider passed in.
 */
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
  private final Provider<CrashReporter> crashReporterProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<AppConfig> appConfigProvider;
  private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;
  private final Provider<ApiCache> apiCacheProvider;
  private final Provider<NetworkMonitor> networkMonitorProvider;

  /**
   * Parameters come in a different order from the field declarations; create passes them through
   * in this same order.
   */
  public LanvonexApplicationMembersInjector(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<CrashReporter> crashReporterProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, at get().
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert leakCanaryHelperProvider != null;
    this.leakCanaryHelperProvider = leakCanaryHelperProvider;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
    assert networkMonitorProvider != null;
    this.networkMonitorProvider = networkMonitorProvider;
    assert crashReporterProvider != null;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static MembersInjector<LanvonexApplication> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new LanvonexApplicationMembersInjector(
        appPreferencesProvider,
        analyticsTrackerProvider,
        appConfigProvider,
        leakCanaryHelperProvider,
        apiCacheProvider,
        networkMonitorProvider,
        crashReporterProvider);
  }

  @Override
  public void injectMembers(LanvonexApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() runs once per injection, so instance sharing depends on the providers'
    // scoping.
    instance.appPreferences = appPreferencesProvider.get();
    instance.clock = analyticsTrackerProvider.get();
    instance.sessionManager = appConfigProvider.get();
    instance.dataProvider = leakCanaryHelperProvider.get();
    instance.tracker = apiCacheProvider.get();
    instance.settingsProvider = networkMonitorProvider.get();
    // Must stay after the tracker assignment above, because initTracker hands the already-injected
    // tracker field to the crash reporter; moving it earlier would pass a null logger.
    instance.initTracker(crashReporterProvider.get());
  }

  public static void injectAppPreferences(
      LanvonexApplication instance, Provider<AppPreferences> appPreferencesProvider) {
    instance.appPreferences = appPreferencesProvider.get();
  }

  public static void injectClock(
      LanvonexApplication instance, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    instance.clock = analyticsTrackerProvider.get();
  }

  public static void injectSessionManager(
      LanvonexApplication instance, Provider<AppConfig> appConfigProvider) {
    instance.sessionManager = appConfigProvider.get();
  }

  public static void injectDataProvider(
      LanvonexApplication instance, Provider<LeakCanaryHelper> leakCanaryHelperProvider) {
    instance.dataProvider = leakCanaryHelperProvider.get();
  }

  public static void injectTracker(
      LanvonexApplication instance, Provider<ApiCache> apiCacheProvider) {
    instance.tracker = apiCacheProvider.get();
  }

  public static void injectSettingsProvider(
      LanvonexApplication instance, Provider<NetworkMonitor> networkMonitorProvider) {
    instance.settingsProvider = networkMonitorProvider.get();
  }

  public static void injectHelper(
      LanvonexApplication instance, Provider<CrashReporter> crashReporterProvider) {
    // Like the last step of injectMembers, this reads instance.tracker, so the tracker must be
    // injected before it is called.
    instance.initTracker(crashReporterProvider.get());
  }
}
