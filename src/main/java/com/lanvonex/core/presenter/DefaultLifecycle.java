package com.lanvonex.core.presenter;

import android.os.Bundle;

import com.lanvonex.core.LifecycleCallbacks;

/**
 * Lifecycle implementation that only forwards each callback to LifecycleNotifier, including
 * destroy.
 */
public class DefaultLifecycle implements LifecycleCallbacks {

    @Override
    public void onStart() {
        LifecycleCallbacks.LifecycleNotifier.notifyStart(this);
    }

    @Override
    public void onResume() {
        LifecycleCallbacks.LifecycleNotifier.notifyResume(this);
    }

    @Override
    public void onPause() {
        LifecycleCallbacks.LifecycleNotifier.notifyPause(this);
    }

    @Override
    public void onStop() {
        LifecycleCallbacks.LifecycleNotifier.notifyStop(this);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        LifecycleCallbacks.LifecycleNotifier.notifyCreate(this, bundle);
    }

    @Override
    public void onDestroy2() {
        LifecycleCallbacks.LifecycleNotifier.notifyDestroy(this);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        LifecycleCallbacks.LifecycleNotifier.notifySaveState(this, outState);
    }
}
