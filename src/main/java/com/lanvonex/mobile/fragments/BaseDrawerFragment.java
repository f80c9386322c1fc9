/*
 * Base for fragments shown from the navigation drawer. Subclasses supply a title resource and a
 * DrawerItem, and the host context is told through DrawerListener each time the fragment resumes.
 */
package com.lanvonex.mobile.fragments;

import android.content.Context;

import com.lanvonex.core.fragment.BaseFragment;
import com.lanvonex.mobile.models.DrawerItem;

public abstract class BaseDrawerFragment extends BaseFragment {
    private DrawerListener drawerListener;

    public abstract int getTitleResId();

    public abstract DrawerItem getDrawerItem();

    public boolean shouldShowDrawer() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context does not implement
        // DrawerListener.
        drawerListener = (DrawerListener) context;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (drawerListener != null) {
            drawerListener.onDrawerResumed();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        drawerListener = null;
    }

    public interface DrawerListener {
        void onDrawerResumed();
    }
}
