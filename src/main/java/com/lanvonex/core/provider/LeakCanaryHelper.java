/*
 * Gates LeakCanary behind a preference: installLeakCanary installs it once while the preference is
 * on, and watch forwards references to the resulting RefWatcher, doing nothing until installation
 * has happened.
 */
package com.lanvonex.core.provider;

import android.app.Application;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.lanvonex.core.AppPreferences;

public final class LeakCanaryHelper {

    private final Application application;
    private final AppPreferences appPrefs;
    private RefWatcher refWatcher;

    public LeakCanaryHelper(Application application, AppPreferences appPrefs) {
        this.application = application;
        this.appPrefs = appPrefs;
    }

    /**
     * The enabled state is read from the same preference that setLeakDetectionEnabled writes.
     */
    public final boolean isLeakDetectionEnabled() {
        return appPrefs.isLeakCanaryEnabled();
    }

    public final void setLeakDetectionEnabled(boolean value) {
        appPrefs.setLeakCanaryEnabled(value);
    }

    public final void installLeakCanary() {
        // Installation is skipped inside LeakCanary's own analyzer process, and the null check
        // keeps repeated calls from installing twice; turning the preference off later does not
        // undo an install.
        if (refWatcher == null && isLeakDetectionEnabled() && !LeakCanary.isInAnalyzerProcess(application)) {
            refWatcher = LeakCanary.install(application);
        }
    }

    public final void watch(Object watchedReference) {
        // Reading the field once into a local means the null check and the call use the same
        // value.
        RefWatcher it = refWatcher;
        // Make sure LeakCanary is installed
        if (it != null) {
            it.watch(watchedReference);
        }
    }
}
