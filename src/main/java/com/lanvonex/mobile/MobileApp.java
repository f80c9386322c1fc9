/*
 * Application subclass that injects itself and, after base startup, initializes the Appboy SDK
 * only when the session manager enables it.
 */
package com.lanvonex.mobile;

import android.content.Context;

import com.lanvonex.core.LanvonexApplication;

public class MobileApp extends LanvonexApplication {

    AppboyInitializer appboyInitializer;

    @Override
    public void onCreate() {
        // LeakCanary's analyzer process skips all startup, including base initialization.
        if (com.squareup.leakcanary.LeakCanary.isInAnalyzerProcess((Context) this)) {
            return;
        }
        super.onCreate();
        if (getSessionManager().isAppboyEnabled()) {
            appboyInitializer.initialize();
        }
    }

    @Override
    protected void injectComponents() {
        getComponent().inject(this);
    }
}
