/*
 * Shows a grid of channels for one tab of the live preview page, either all channels or only
 * favorites, chosen by a boolean fragment argument. The injected presenter is bound in onCreate
 * and told which mode to use. It then pushes groups or an empty state back through the View2
 * callbacks. Tapping a cell asks the presenter to select that channel, and the presenter calls
 * openChannel here, which forwards to the hosting context's TrackingListener. The adapter has the
 * presenter as its playing checker only between onResume and onPause.
 */
package com.lanvonex.mobile.components.livepreview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bbv.player.R;
import com.lanvonex.core.LifecycleCallbacks;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.ChannelDataGroup;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.fragment.BaseFragment;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.adapter.ChannelGridAdapter;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.common.tabs.TabItem;

import java.util.List;

public class LivePreviewFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        LivePreviewPresenter.View2 {

    private static final String TAG = "LivePreviewFragment";
    private TrackingListener trackingListener;
    private ChannelsFragment.Listener channelsListener;

    @BindView(R.id.favorites_empty)
    View favoritesEmpty;

    @BindView(R.id.channels_gridview)
    GridView gridView;

    ChannelGridAdapter adapter;

    LivePreviewPresenter presenter;

    /**
     * The flag is stored under the same key that onCreate reads back, so onCreate relies on the
     * fragment having been created through this method.
     */
    private static LivePreviewFragment newInstance(boolean favoritesOnly) {
        LivePreviewFragment fragment = new LivePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("channel_bundle_args_favorite", favoritesOnly);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Each call of createFragment returns a new fragment configured with the favorites flag
     * captured here.
     */
    public static TabItem newPage(final int titleResId, final boolean favoritesOnly) {
        return new TabItem(titleResId) {
            @Override
            public Fragment createFragment() {
                return newInstance(favoritesOnly);
            }
        };
    }

    @Override
    protected void injectComponent(MobileComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Returning the presenter lets the base fragment deliver lifecycle callbacks to it.
     */
    @Override
    protected LifecycleCallbacks getLifecycleListener() {
        return this.presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_preview;
    }

    public interface TrackingListener {
        void openChannel(ChannelData channel, Tracking.TrackingObject objectPath);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement both ChannelsFragment.Listener and TrackingListener,
        // otherwise these casts throw ClassCastException during attach.
        this.channelsListener = (ChannelsFragment.Listener) context;
        this.trackingListener = (TrackingListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter.bindView(this);
        Bundle args = getArguments();
        presenter.setFavoritesOnly(args.getBoolean("channel_bundle_args_favorite"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.gridView.setAdapter(adapter);
        this.gridView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set here and cleared in onPause, so the adapter refers to the presenter only while the
        // fragment is resumed.
        this.adapter.setPlayingChecker(presenter);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.adapter.setPlayingChecker(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Because openChannel checks for null, a selection that arrives after detach is dropped
        // instead of reaching the old context.
        this.channelsListener = null;
        this.trackingListener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
        Logger.debug(TAG, "onItemClick");
        // The presenter records the channel id and calls openChannel back; notifying the adapter
        // afterwards rebinds the cells so they can query isPlaying with the new id.
        presenter.selectChannel(adapter.getChannel(position));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showGroups(List<ChannelDataGroup> groups) {
        adapter.setChannelGroups(groups);
    }

    @OnClick(R.id.empty_favorites_button)
    void clickAllChannelsButton() {
        channelsListener.onEvent();
    }

    @Override
    public void showEmpty() {
        // The grid shows this view whenever its adapter reports no items.
        gridView.setEmptyView(favoritesEmpty);

    }

    @Override
    public void openChannel(ChannelData channel, Tracking.TrackingObject objectPath) {
        if (trackingListener != null) {
            trackingListener.openChannel(channel, objectPath);
        }
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return null;
    }
}
