/*
 * Shows the favorites channel list (list mode 1) with an empty-state view and an edit menu item
 * that switches the list to mode 3 inside a support action mode. Choosing the edit item sets the
 * mode and starts the action mode. Destroying the action mode saves pending favorite changes,
 * returns to mode 1 and tells the host the action mode ended. The edit item is hidden in onPause
 * and shown again in onResume, and any open action mode is finished in onStop.
 */
package com.lanvonex.mobile.components.channel.list;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bbv.player.R;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.mobile.MobileBase;
import com.lanvonex.mobile.components.channel.ChannelsFragment;

public class ChannelFavoriteFragment extends BaseChannelListFragment {

    public static final String logTag = "ChannelFavoriteFragment";
    @BindView(R.id.favorites_empty)
    View favoritesEmpty;
    private ChannelsFragment.Listener parentCallbacks;
    private MenuItem editMenuItem;
    private ActionMode actionMode;

    /**
     * A null id adds no arguments bundle, so the base onCreate leaves its channel id null.
     */
    public static ChannelFavoriteFragment newInstance(String channelId) {
        ChannelFavoriteFragment fragment = new ChannelFavoriteFragment();
        if (channelId == null) {
            return fragment;
        }
        Bundle args = new Bundle();
        args.putString("details_bundle_args_cid", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectComponent(MobileComponent mobileComponent) {
        mobileComponent.inject(this);
    }

    @Override
    protected int getListMode() {
        return 1;
    }

    @Override
    protected void onListEmpty() {
        super.onListEmpty();
        // Registers favoritesEmpty as the list's empty view. It appears because the base class has
        // just cleared the groups given to the adapter.
        channelListView.setEmptyView(favoritesEmpty);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement ChannelsFragment.Listener;
        // the empty-state button relies on this reference.
        parentCallbacks = (ChannelsFragment.Listener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing the action mode runs onDestroyActionMode, which saves pending favorites and
        // leaves edit mode before the fragment stops.
        if (actionMode == null) {
            return;
        }
        actionMode.finish();
        actionMode = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.favorite_channels_menu, menu);

        editMenuItem = menu.findItem(R.id.edit_favorites);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The menu may not have been created yet, so the item can still be null here.
        if (editMenuItem == null) {
            return;
        }
        editMenuItem.setVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        showEditMenuItem();
    }

    private void showEditMenuItem() {
        if (editMenuItem == null) {
            return;
        }
        editMenuItem.setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit_favorites) {
            enterEditMode();
            startActionMode();

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void setChannelMode(int mode) {
        super.setChannelMode(mode);
        // Pull-to-refresh is off while editing and back on for any other mode.
        customSwipeRefreshLayout.setEnabled(mode != 3);
    }

    private void enterEditMode() {
        setChannelMode(3);
    }

    private void exitEditMode() {
        setChannelMode(1);
    }

    private void startActionMode() {
        actionMode = ((MobileBase) getActivity()).startSupportActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.setTitle(getString(R.string.edit_favorites));
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Cleared first so that onStop and isAnalyticsEnabled do not finish an action mode
                // that is already being destroyed.
                actionMode = null;
                getAdapter().saveFavoritesIfPending();
                exitEditMode();

                Callbacks callbacks = getCallbacks();
                if (callbacks != null) {
                    callbacks.setActionModeActive(false);
                }
            }
        });

        Callbacks callbacks = getCallbacks();
        if (callbacks != null) {
            callbacks.setActionModeActive(true);
        }
    }

    /**
     * If edit mode's action mode is open, this closes it and returns true. Otherwise it returns
     * false and changes nothing.
     */
    @Override
    public boolean isAnalyticsEnabled() {
        if (actionMode == null) {
            return false;
        }
        actionMode.finish();
        actionMode = null;
        return true;
    }

    /**
     * The annotation carries no id; the binding class attaches this method to the empty-favorites
     * button.
     */
    @OnClick
    void clickAllChannelsButton() {
        parentCallbacks.onEvent();
    }
}
