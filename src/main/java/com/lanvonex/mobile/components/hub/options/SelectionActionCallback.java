/*
 * Runs a support-library action mode for selecting hub items and reports its lifecycle and
 * select-all toggle taps to one optional SelectionListener. start asks the activity to open the
 * mode, which calls onCreateActionMode and stores the mode. finish closes the mode, and
 * onDestroyActionMode clears the stored mode. The toggleState field decides which listener call a
 * toggle tap makes and which title the toggle item shows; callers change it through
 * setToggleState.
 */
package com.lanvonex.mobile.components.hub.options;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.bbv.player.R;
import com.lanvonex.core.component.hub.options.SelectionAction;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionActionCallback implements ActionMode.Callback {

    /**
     * May be null; each callback checks it and skips the notification when it is.
     */
    private SelectionListener listener;
    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode; outside that window,
     * finish and setToggleState leave the menu untouched.
     */
    private ActionMode actionMode;

    /**
     * Starts as SELECT_ALL, so the first toggle tap asks for all items to be selected.
     */
    private SelectionAction toggleState = SelectionAction.SELECT_ALL;

    public final void setListener(SelectionListener selectionListener) {
        this.listener = selectionListener;
    }

    public interface SelectionListener {

        void onSelectionStarted();

        void onSelectionEnded();

        void onSelectAll();

        void onUnselectAll();
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        Intrinsics.checkParameterIsNotNull(actionMode, "mode");
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        this.actionMode = actionMode;
        MenuInflater inflater = actionMode.getMenuInflater();
        inflater.inflate(R.menu.hub_action_menu, menu);
        actionMode.setTitle(R.string.select_items);
        SelectionListener selectionListener = this.listener;
        if (selectionListener != null) {
            selectionListener.onSelectionStarted();
        }
        // Returning true lets the action mode start.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        Intrinsics.checkParameterIsNotNull(actionMode, "mode");
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        // Returning false tells the framework that the menu was not changed during prepare.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        Intrinsics.checkParameterIsNotNull(actionMode, "mode");
        this.actionMode = (ActionMode) null;
        SelectionListener selectionListener = this.listener;
        if (selectionListener != null) {
            selectionListener.onSelectionEnded();
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(actionMode, "mode");
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // Only the toggle item is consumed; any other item returns false. A tap does not flip
        // toggleState, so the caller must call setToggleState after handling onSelectAll or
        // onUnselectAll, or the next tap repeats the same action.
        if (menuItem.getItemId() == R.id.select_toggle) {
            SelectionListener selectionListener;
            switch (this.toggleState) {
                case SELECT_ALL:
                    selectionListener = this.listener;
                    if (selectionListener != null) {
                        selectionListener.onSelectAll();
                        break;
                    }
                    break;
                case UNSELECT_ALL:
                    selectionListener = this.listener;
                    if (selectionListener != null) {
                        selectionListener.onUnselectAll();
                        break;
                    }
                    break;
            }
            return true;
        }
        return false;
    }

    public final void start(AppCompatActivity appCompatActivity) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "appCompatActivity");
        // Opening the mode makes the framework call onCreateActionMode on this callback, which
        // stores the mode and notifies the listener.
        appCompatActivity.startSupportActionMode(this);
    }

    public final void finish() {
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            // Finishing the mode leads to onDestroyActionMode, which clears actionMode and reports
            // onSelectionEnded.
            actionMode.finish();
        }
    }

    public final void setToggleState(SelectionAction selectionAction) {
        Intrinsics.checkParameterIsNotNull(selectionAction, "toggleState");
        // The state is stored even when no mode is active. The title is updated only on an open
        // menu, and onCreateActionMode does not reapply it, so a newly opened menu shows the title
        // from the menu resource.
        this.toggleState = selectionAction;
        switch (this.toggleState) {
            case SELECT_ALL:
                ActionMode actionMode = this.actionMode;
                if (actionMode != null) {
                    Menu menu = actionMode.getMenu();
                    if (menu != null) {
                        MenuItem menuItem = menu.findItem(R.id.select_toggle);
                        if (menuItem != null) {
                            menuItem.setTitle(R.string.select_all);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case UNSELECT_ALL:
                actionMode = this.actionMode;
                if (actionMode != null) {
                    Menu menu = actionMode.getMenu();
                    if (menu != null) {
                        MenuItem menuItem = menu.findItem(R.id.select_toggle);
                        if (menuItem != null) {
                            menuItem.setTitle(R.string.unselect_all);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
