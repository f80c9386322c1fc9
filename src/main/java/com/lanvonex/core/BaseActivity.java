/*
 * Base activity that builds a per-activity Dagger component from the application's component, lets
 * the subclass inject its fields, optionally inflates and binds a layout, and then calls
 * setupViews. Each lifecycle callback first runs the framework step and then forwards to an
 * optional LifecycleCallbacks returned by a subclass hook. A BroadcastReceiver from another pair
 * of hooks is registered in onStart and unregistered in onStop.
 */
package com.lanvonex.core;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.lanvonex.core.di.MobileComponent;
import com.lanvonex.core.di.ContextModule;
import com.lanvonex.core.di.DaggerAppComponent;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity {

    @Inject
    WatchManager apiService;
    @Inject
    DialogHelper dataStore;
    @Inject
    AnalyticsTracker timeHelper;
    @Inject
    BroadcastHelper broadcastRegistry;

    @Inject
    ApiCache tracker;

    private MobileComponent activityComponent;

    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate from the application component and a ContextModule wrapping
        // this activity; getActivityComponent exposes it to subclasses and fragments.
        activityComponent = DaggerAppComponent.builder()
                .setMobileComponent(((LanvonexApplication) getApplication()).getComponent())
                .setAppModule(new ContextModule(this))
                .build();
        super.onCreate(savedInstanceState);
        // Must fill the @Inject fields before the next line uses tracker; a subclass that injects
        // nothing leaves tracker null, and the log call then throws.
        injectComponent(activityComponent);
        tracker.log("onCreate " + getClass().getCanonicalName());
        int layoutResId = getLayoutResId();
        // -1 means the subclass supplies no layout, so neither setContentView nor ButterKnife
        // binding runs.
        if (layoutResId != -1) {
            setContentView(layoutResId);
            ButterKnife.bind(this);
        }
        setupViews();

        // createLifecycleListener is called again in every callback, so an override that builds a
        // new object each time gives each callback a different instance.
        LifecycleCallbacks lifecycle = createLifecycleListener();
        if (lifecycle != null) {
            lifecycle.onCreate(savedInstanceState);
        }
    }

    protected int getLayoutResId() {
        return -1;
    }

    @Override
    protected void onStart() {
        super.onStart();

        receiver = createReceiver();
        IntentFilter filter = createIntentFilter();
        // Registers only when both hooks return non-null; onStop unregisters the same receiver
        // object kept in the field.
        if (receiver != null && filter != null) {
            broadcastRegistry.registerReceiver(receiver, filter);
        }

        LifecycleCallbacks lifecycle = createLifecycleListener();
        if (lifecycle != null) {
            lifecycle.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        timeHelper.onActivityResumed(this, getClass().getSimpleName());
        tracker.log("onResume " + getClass().getCanonicalName());

        LifecycleCallbacks lifecycle = createLifecycleListener();
        if (lifecycle != null) {
            lifecycle.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        timeHelper.onActivityPaused();

        LifecycleCallbacks lifecycle = createLifecycleListener();
        if (lifecycle != null) {
            lifecycle.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (receiver != null) {
            broadcastRegistry.unregisterReceiver(receiver);
        }

        LifecycleCallbacks lifecycle = createLifecycleListener();
        if (lifecycle != null) {
            lifecycle.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LifecycleCallbacks lifecycle = createLifecycleListener();
        if (lifecycle != null) {
            lifecycle.onDestroy();
        }
    }

    /**
     * Pops last fragment from back stack if is allowed.
     *
     * @return true if fragment was popped, false otherwise.
     */
    public boolean tryPopBackStack(FragmentTransaction fm) {
        // Committing a transaction after the state has been saved throws IllegalStateException, so
        // the call returns false and leaves the transaction uncommitted.
        if (getSupportFragmentManager().isStateSaved()) {
            return false;
        }
        fm.commit();
        return true;
    }

    /**
     * Returns the component used for dependency injection in this activity.
     */
    public MobileComponent getActivityComponent() {
        return activityComponent;
    }

    protected abstract void injectComponent(MobileComponent activityComponent);

    protected void setupViews() {
        // Override when necessary
    }

    protected LifecycleCallbacks createLifecycleListener() {
        return null;
    }

    protected BroadcastReceiver createReceiver() {
        return null;
    }

    protected IntentFilter createIntentFilter() {
        return null;
    }

    protected WatchManager getApiService() {
        return apiService;
    }
}
