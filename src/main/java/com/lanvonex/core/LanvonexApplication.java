/*
 * Application base that builds the Dagger component lazily on first request, injects its own
 * fields, and then runs startup steps in order: analytics setup, image library init, an EPG reset
 * on upgrade, leak detection install, recording the start time and refreshing the network monitor.
 */
package com.lanvonex.core;

import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;
import android.webkit.CookieSyncManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanvonex.core.di.app.AppModule2;
import com.lanvonex.core.di.app.DaggerCoreComponent;
import com.lanvonex.core.di.app.MobileComponent;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.CrashReporter;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.logging.ApiCache;

import javax.inject.Inject;

public abstract class LanvonexApplication extends MultiDexApplication {
    private static final String TAG = "a";

    protected MobileComponent component;

    @Inject
    ApiCache tracker;
    @Inject
    NetworkMonitor settingsProvider;
    @Inject
    AppPreferences appPreferences;
    @Inject
    AnalyticsTracker clock;
    @Inject
    AppConfig sessionManager;
    @Inject
    LeakCanaryHelper dataProvider;

    @Override
    public void onCreate() {
        initBeforeSuper();
        super.onCreate();
        //compatibility for svg support
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Injection must happen before the lines below, because each of them uses an injected
        // field.
        injectComponents();
        initAfterSuper();

        CookieSyncManager.createInstance(this);

        clock.initAdjustIfAllowed("com.initech.player", sessionManager.getAdjustConfig());
        Fresco.initialize(this);

        // A stored previous code below 10284 counts as an upgrade, including the default -1 on a
        // first install. The EPG window is reset and 10284 is stored, so later starts skip this
        // block.
        if (isAppUpgraded(appPreferences)) {
            Logger.d(TAG, "app upgrade detected, resetting start and end of epg available in provider");
            appPreferences.resetEpg();
            appPreferences.setAppPreviousVersionCode(10284);
        }

        dataProvider.installLeakCanary();

        appPreferences.setLastStart(System.currentTimeMillis());
        settingsProvider.refresh();
    }

    private void initBeforeSuper() {
    }

    /**
     * Called by the members injector after tracker has been set, so the crash reporter receives
     * the injected ApiCache.
     */
    void initTracker(CrashReporter crashReporter) {
        crashReporter.setCrashLogger(tracker);
    }

    private void initAfterSuper() {
    }

    protected void injectComponents() {
        getComponent().inject(this);
    }

    public AppConfig getSessionManager() {
        return sessionManager;
    }

    private boolean isAppUpgraded(final AppPreferences appPreferences) {
        return appPreferences.getAppPreviousVersionCode() < 10284;
    }

    public MobileComponent getComponent() {
        // Built once on first request and reused; BaseActivity reads it through getComponent when
        // it builds its own component.
        if (component == null) {
            component = DaggerCoreComponent.builder()
                    .appModule2(new AppModule2(this))
                    .build();
        }
        return component;
    }

}
