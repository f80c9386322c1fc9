/*
 * Dagger members injector for MobileApp. The constructor and create store eight providers in
 * order. injectMembers passes seven of them to the base application injector for inherited fields,
 * then reads the eighth into appboyInitializer. MobileApp.onCreate calls initialize on that field,
 * so this injection must have run before that check is reached.
 */
package com.lanvonex.mobile;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.LanvonexApplicationMembersInjector;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.CrashReporter;

public final class MobileApp_MembersInjector implements dagger.MembersInjector<MobileApp> {
    /**
     * Passed to injectAppPreferences.
     */
    private final javax.inject.Provider<AppPreferences> appConfig;
    /**
     * Passed to injectClock.
     */
    private final javax.inject.Provider<AnalyticsTracker> appSettings;
    /**
     * Passed to injectSessionManager.
     */
    private final javax.inject.Provider<AppConfig> appDataManager;
    /**
     * Passed to injectDataProvider.
     */
    private final javax.inject.Provider<LeakCanaryHelper> accountManager;
    /**
     * Passed to injectTracker.
     */
    private final javax.inject.Provider<com.lanvonex.core.util.logging.ApiCache> trackingManager;
    /**
     * Passed to injectSettingsProvider.
     */
    private final javax.inject.Provider<NetworkMonitor> contentProvider;
    /**
     * Passed to injectHelper.
     */
    private final javax.inject.Provider<CrashReporter> sharedPrefs;
    /**
     * The only provider read directly here, with one get call per injection.
     */
    private final javax.inject.Provider<AppboyInitializer> appboyInitializer;

    /**
     * The asserts check for null only when Java assertions are enabled; otherwise the providers
     * are stored as given.
     */
    public MobileApp_MembersInjector(javax.inject.Provider<AppPreferences> appConfig1,
            javax.inject.Provider<AnalyticsTracker> appSettings1,
            javax.inject.Provider<AppConfig> appDataManager1,
            javax.inject.Provider<LeakCanaryHelper> accountManager1,
            javax.inject.Provider<com.lanvonex.core.util.logging.ApiCache> trackingManager1,
            javax.inject.Provider<NetworkMonitor> contentProvider1,
            javax.inject.Provider<CrashReporter> sharedPrefs1,
            javax.inject.Provider<AppboyInitializer> appboyInitializer1) {
        assert appConfig1 != null;
        this.appConfig = appConfig1;
        assert appSettings1 != null;
        this.appSettings = appSettings1;
        assert appDataManager1 != null;
        this.appDataManager = appDataManager1;
        assert accountManager1 != null;
        this.accountManager = accountManager1;
        assert trackingManager1 != null;
        this.trackingManager = trackingManager1;
        assert contentProvider1 != null;
        this.contentProvider = contentProvider1;
        assert sharedPrefs1 != null;
        this.sharedPrefs = sharedPrefs1;
        assert appboyInitializer1 != null;
        this.appboyInitializer = appboyInitializer1;
    }

    /**
     * Takes the same eight providers in the same order and forwards them to the constructor.
     */
    public static dagger.MembersInjector<MobileApp> create(
            javax.inject.Provider<AppPreferences> appConfig,
            javax.inject.Provider<AnalyticsTracker> appSettings,
            javax.inject.Provider<AppConfig> appDataManager,
            javax.inject.Provider<LeakCanaryHelper> accountManager,
            javax.inject.Provider<com.lanvonex.core.util.logging.ApiCache> trackingManager,
            javax.inject.Provider<NetworkMonitor> contentProvider,
            javax.inject.Provider<CrashReporter> sharedPrefs,
            javax.inject.Provider<AppboyInitializer> appboyInitializer) {
        return new MobileApp_MembersInjector(appConfig, appSettings, appDataManager, accountManager,
                trackingManager, contentProvider, sharedPrefs, appboyInitializer);
    }

    /**
     * A null instance throws before any provider is used. The base-class hooks receive providers
     * rather than values. appboyInitializer is fetched last, so each injection holds whatever
     * instance the provider returns at that moment.
     */
    @Override
    public void injectMembers(MobileApp instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        LanvonexApplicationMembersInjector.injectAppPreferences(instance, appConfig);
        LanvonexApplicationMembersInjector.injectClock(instance, appSettings);
        LanvonexApplicationMembersInjector.injectSessionManager(instance, appDataManager);
        LanvonexApplicationMembersInjector.injectDataProvider(instance, accountManager);
        LanvonexApplicationMembersInjector.injectTracker(instance, trackingManager);
        LanvonexApplicationMembersInjector.injectSettingsProvider(instance, contentProvider);
        LanvonexApplicationMembersInjector.injectHelper(instance, sharedPrefs);
        instance.appboyInitializer = appboyInitializer.get();
    }
}
