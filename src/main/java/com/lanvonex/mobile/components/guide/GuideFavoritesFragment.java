/*
 * Guide tab variant that shows only favorite channels and adds an empty-state view with a button.
 * It reuses GuideFragment and flips isFavoritesOnly, which the parent passes to the presenter in
 * onCreate. The button forwards to the hosting context, which must implement
 * ChannelsFragment.Listener.
 */
package com.lanvonex.mobile.components.guide;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bbv.player.R;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.common.tabs.TabItem;

public class GuideFavoritesFragment extends GuideFragment {

    public static final String TAG = "GuideFavoritesFragment";

    @BindView(R.id.favorites_empty)
    View favoritesEmptyView;

    private ChannelsFragment.Listener channelsListener;

    /**
     * Tab entry with the favorites label; each createFragment call returns a new instance.
     */
    public static TabItem createTabItem() {
        return new TabItem(R.string.favorites) {
            @Override
            public Fragment createFragment() {
                return new GuideFavoritesFragment();
            }
        };
    }

    @Override
    protected void injectComponent(MobileComponent component) {
        component.inject(this);
    }

    @Override
    public void showEmptyFavorites() {
        favoritesEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context does not implement
        // ChannelsFragment.Listener.
        channelsListener = (ChannelsFragment.Listener) context;
    }

    @OnClick(R.id.empty_favorites_button)
    void clickAllChannelsButton() {
        // channelsListener is set in onAttach, so this relies on the fragment being attached when
        // clicked.
        channelsListener.onEvent();
    }

    @Override
    boolean isFavoritesOnly() {
        return true;
    }
}
