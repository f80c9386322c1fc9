/*
 * Maps OverlayFragment's hooks onto a smaller set that detail fragments implement: injection,
 * overlay layout and toolbar title each forward to one abstract method, and whether the toolbar
 * shows follows showsBackButton. The two final overrides keep subclasses on that smaller set.
 * retry, closeOverlay and dispatchIntent wrap inherited fragment calls so subclasses use one name
 * for each.
 */
package com.lanvonex.mobile.components.detail;

import android.content.Intent;
import android.content.res.Configuration;

import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.mobile.fragments.OverlayFragment;

/**
 * Base of the fragments that DetailsActivity hosts: an overlay whose layout and title come from
 * the subclass, told when the activity's enter transition has shown its content.
 */
public abstract class BaseDetailFragment extends OverlayFragment {

    protected abstract void inject(MobileComponent component);

    protected abstract int getLayoutId();

    public abstract int getTitleResId();

    /**
     * Final, so a subclass supplies its dependencies only through inject and cannot replace this
     * path.
     */
    @Override
    protected final void injectComponent(MobileComponent component) {
        inject(component);
    }

    @Override
    protected final int getOverlayLayoutRes() {
        return getLayoutId();
    }

    @Override
    public int getToolbarTitle() {
        return getTitleResId();
    }

    @Override
    protected boolean shouldShowToolbar() {
        return showsBackButton();
    }

    /**
     * Whether the overlay's toolbar with its close button is shown; a subclass with its own close
     * button hides it.
     */
    protected boolean showsBackButton() {
        return true;
    }

    /**
     * True only for landscape; every other orientation value, undefined included, counts as not
     * landscape.
     */
    protected boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Called by the host once its enter transition has ended and the content is on screen.
     */
    public void onContentShown() {
        // A subclass reacts to its content being shown.
    }

    /**
     * Builds the fragment's view again, so it loads its content anew.
     */
    protected void retry() {
        // A fragment not attached to an activity has no fragment manager to run the transaction,
        // so retry then does nothing.
        if (isAdded()) {
            // Detaching and attaching in one transaction tears down and rebuilds the view
            // hierarchy while the fragment instance and its arguments stay.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    protected void closeOverlay() {
        onCloseClicked();
    }

    protected void dispatchIntent(Intent intent) {
        sendBroadcast(intent);
    }
}
