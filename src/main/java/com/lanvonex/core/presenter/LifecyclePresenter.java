/*
 * Base presenter that forwards lifecycle callbacks to LifecycleCallbacks.LifecycleNotifier and
 * keeps a reference to one view of the generic type. bindView and attachView store a view, while
 * unbindView, detachView, getScreen and the onDestroy path clear it. After any of those calls,
 * getView returns null.
 */
package com.lanvonex.core.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.common.internal.Preconditions;
import com.lanvonex.core.LifecycleCallbacks;

public abstract class LifecyclePresenter<View> implements LifecycleCallbacks {

    private View view;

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

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        LifecycleCallbacks.LifecycleNotifier.notifyActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        LifecycleCallbacks.LifecycleNotifier.notifyCreate(this, bundle);
    }

    @Override
    public void onStop() {
        LifecycleCallbacks.LifecycleNotifier.notifyStop(this);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        LifecycleCallbacks.LifecycleNotifier.notifySaveState(this, outState);
    }

    /**
     * Returns whatever the notifier returns for a back-press notification about this presenter.
     */
    public boolean isAlive() {
        return LifecycleCallbacks.LifecycleNotifier.notifyBackPressed(this);
    }

    public final View getView() {
        return view;
    }

    public final View getView2() {
        return view;
    }

    public void bindView(final View view) {
        // The bound view passes through Preconditions.checkNotNull before it is stored, so a null view is handled by that
        // call rather than stored directly.
        this.view = Preconditions.checkNotNull(view);
    }

    public void attachView(final View view) {
        bindView(view);
    }

    public void unbindView() {
        // Clearing the field makes getView return null until the next bind.
        view = null;
    }

    /**
     * Clears the bound view through unbindView and returns nothing.
     */
    public void getScreen() {
        unbindView();
    }

    public void detachView() {
        unbindView();
    }

    /**
     * Destruction goes through onDestroy2, so a subclass that overrides either method without
     * calling super keeps the view reference alive.
     */
    public void onDestroy() {
        onDestroy2();
    }

    public void onDestroy2() {
        unbindView();
    }

    public void handleIntent(Intent intent) {
        // Subclasses may react to the intent.
    }
}
