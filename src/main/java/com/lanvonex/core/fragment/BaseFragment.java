/*
 * Supplies shared fragment plumbing: a dependency component built on attach, layout inflation,
 * view binding, and a broadcast receiver registered while the fragment is started. It also handles
 * screen tracking and forwards lifecycle events to an optional listener. Subclasses plug in by
 * overriding hooks whose defaults return null or -1, and they must implement injectComponent and
 * getTrackingObject. The logger, tracker, broadcast helper and leak watcher fields are used from
 * onCreateView onward, so injection through injectComponent during onAttach has to fill them
 * first.
 */
package com.lanvonex.core.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvonex.core.BaseActivity;
import com.lanvonex.core.LifecycleCallbacks;
import com.lanvonex.core.di.component.CoreComponentImpl;
import com.lanvonex.core.di.component.FragmentModule;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.di.component.ProgramBottomSheetModule;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.util.logging.ApiCache;

/**
 * Parent fragment class that handles most common task for other fragments.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * These are package-private so the members injector can assign them, and they stay null until
     * injection runs.
     */
    AnalyticsTracker pageTracker;
    BroadcastHelper broadcastRegistry;
    LeakCanaryHelper fragmentRegistry;
    ApiCache debugLogger;

    private Unbinder unbinder;

    /**
     * Built in setupComponent and exposed through getComponent, this is null before the first
     * attach.
     */
    private MobileComponent fragmentComponent;

    /**
     * The receiver is kept so onStop unregisters the same instance that onStart registered.
     */
    private BroadcastReceiver receiver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Setup runs on every attach, so a reattached fragment gets a fresh component.
        setupComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    protected void setupComponent(){
        // The host must be a BaseActivity, since any other activity makes this cast throw
        // ClassCastException.
        final BaseActivity activity = (BaseActivity) getActivity();
        fragmentComponent = CoreComponentImpl.builder()
                .appComponent(activity.getActivityComponent())
                .coreModule(new FragmentModule(this))
                .appModule(new ProgramBottomSheetModule(this))
                .build();
        injectComponent(fragmentComponent);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(unbinder != null) {
            // The binding is released on detach, and a view created later gets a new binding in
            // onViewCreated.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        debugLogger.log("onCreateView " + getClass().getCanonicalName());
        int layoutResId = getLayoutResId();
        // The -1 default from getLayoutResId leaves view creation to the support Fragment, which
        // returns null by default.
        if (layoutResId == -1) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            // attachToRoot is false because the fragment manager adds the view to the container
            // itself.
            return inflater.inflate(layoutResId, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here and unbound in onDetach, not in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        if(getLifecycleListener() != null) {
            getLifecycleListener().onCreate(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        receiver = createReceiver();
        IntentFilter intentFilter = createIntentFilter();
        // Registration happens only when a subclass overrides both createReceiver and
        // createIntentFilter to return non-null values.
        if (receiver != null && intentFilter != null) {
            broadcastRegistry.registerReceiver(receiver, intentFilter);
        }

        // Screen tracking here needs a non-null tracking object whose enabled flag is set.
        if (getTrackingObject() != null && getTrackingObject().getEnabled()) {
            pageTracker.trackScreen(getTrackingObject(), null);
        }

        if(getLifecycleListener() != null) {
            getLifecycleListener().onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Unlike onStart, this call passes the tracking object even when it is null, together with
        // the activity and class name.
        pageTracker.trackScreen(getActivity(), getTrackingObject(), this.getClass().getSimpleName());

        debugLogger.log("onResume " + getClass().getCanonicalName());

        if(getLifecycleListener() != null) {
            getLifecycleListener().onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle args) {
        super.onSaveInstanceState(args);
        if(getLifecycleListener() != null) {
            getLifecycleListener().onSaveInstanceState(args);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(getLifecycleListener() != null) {
            getLifecycleListener().onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (receiver != null) {
            broadcastRegistry.unregisterReceiver(receiver);
        }

        if(getLifecycleListener() != null) {
            getLifecycleListener().onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(getLifecycleListener() != null) {
            // The listener's onDestroy follows the view's lifetime, pairing with its onCreate in
            // onViewCreated.
            getLifecycleListener().onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The destroyed fragment is handed to the leak watcher.
        fragmentRegistry.watch(this);
    }

    public MobileComponent getComponent() {
        return fragmentComponent;
    }


    protected void replaceChildFragment(int id, BaseFragment fragment, String tag) {
        // commit() schedules the replacement asynchronously and throws IllegalStateException if
        // called after the state has been saved.
        getChildFragmentManager().beginTransaction().replace(id, fragment, tag).commit();
    }

    protected void sendBroadcast(Intent intent) {
        broadcastRegistry.sendBroadcast(intent);
    }

    public boolean isAnalyticsEnabled(){
        return false;
    }

    protected BroadcastReceiver createReceiver() {
        return null;
    }

    protected IntentFilter createIntentFilter() {
        return null;
    }

    public abstract Tracking.TrackingObject getTrackingObject();

    protected LifecycleCallbacks getLifecycleListener() {
        return null;
    }

    /**
     * Layout resource id to be used for view creation.
     * @return layout resource id or -1 if no custom resource is desired
     */
    protected int getLayoutResId() {
        // Returning -1 sends onCreateView to the superclass instead of inflating a layout.
        return -1;
    }

    protected abstract void injectComponent(MobileComponent component);

}
