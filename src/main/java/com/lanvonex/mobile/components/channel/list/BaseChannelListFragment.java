/*
 * Shows channels in an expandable list fed by a channel loader and a power-guide stream, and
 * passes channel clicks and program-info requests on to the host activity through Callbacks.
 * onViewCreated wires the adapter, list and pull-to-refresh, registers with the loader and starts
 * both loads. Each loader change then runs refreshChannels, which first opens any channel id
 * passed in the arguments and then hands the adapter either the favorites groups or all groups, as
 * chosen by the subclass's getListMode. The guide subscription lives from onStart to onStop, and
 * callbacks is only set between onAttach and onDetach. selectedChannel survives data changes,
 * while its highlight is dropped when the channel leaves the list.
 */
package com.lanvonex.mobile.components.channel.list;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;

import com.bbv.player.R;
import com.lanvonex.core.CloseListener;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.ChannelDataGroup;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.fragment.BaseFragment;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.loader.RecordingListLoader;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.DrawerItemListener;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.views.CustomSwipeRefreshLayout;

import java.util.List;

/**
 * Subclasses supply the list mode and may react to an empty favorites list. adapter,
 * channelManager, deviceInfo and the other unannotated collaborators are used in onViewCreated
 * without null checks, so they must be set by then.
 */
public abstract class BaseChannelListFragment extends BaseFragment implements DialogInterface.OnClickListener,
        ExpandableListView.OnChildClickListener, ChannelLoader.ChannelLoaderListener, ChannelListAdapter.ProgramInfoListener {

    private static final String logTag = "BaseChannelListFragment";

    @BindView(R.id.channel_list)
    ChannelListView channelListView;
    @BindView(R.id.channel_list_swiperefreshlayout)
    CustomSwipeRefreshLayout customSwipeRefreshLayout;
    private Callbacks callbacks;
    ChannelListAdapter adapter;
    ChannelLoader channelManager;
    NetworkMonitor dataProvider;
    ZapiService.ZapiServiceStarter zapiServiceBinder;
    EpgRepository2 guideRepository;
    AndroidVersion deviceInfo;
    DialogHelper notifier;
    RecordingListLoader guideUpdater;
    SchedulerProvider ioScheduler;
    ObserveOnScheduler uiScheduler;
    private ChannelData selectedChannel;
    /**
     * Handed to the upgrade dialog; when the dialog closes it asks the host activity to retry,
     * without checking that the fragment is still attached.
     */
    private final CloseListener retryCallback = new CloseListener() {
        @Override
        public void onClose() {
            callbacks.onRetryRequested();
        }
    };
    /**
     * Channel id from the fragment arguments. selectChannelFromArgs reads it once and clears it,
     * so later loader refreshes do not open the same channel again.
     */
    private String channelId;
    /**
     * Held so onStop can dispose the stream started in onStart; it stays null until the first
     * onStart.
     */
    private io.reactivex.disposables.Disposable guideSubscription = null;

    @Override
    protected BroadcastReceiver createReceiver() {
        // Only a favorites-set response carrying the error extra produces a toast. Every other
        // received action, including the channel update that the filter also admits, is only
        // logged.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.debug(logTag, "onReceive: " + intent.getAction());

                if ("com.lanvonex.player.service.event.FAVORITES_SET_RESPONSE".equals(intent.getAction())) {
                    if (intent.hasExtra("com.lanvonex.player.service.extra.ERROR")) {
                        Toast.makeText(context, "There was a problem updating your favorites",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // The receiver sees only actions listed here, so a new action handled in onReceive must
        // also be added to this filter.
        IntentFilter intentFilter = new IntentFilter("com.lanvonex.player.service.event.FAVORITES_SET_RESPONSE");
        intentFilter.addAction("com.lanvonex.player.service.event.CHANNEL_UPDATE");
        return intentFilter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement Callbacks.
        callbacks = (Callbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Same key that ChannelFavoriteFragment.newInstance writes.
            channelId = args.getString("details_bundle_args_cid", null);
        }
    }

    @TargetApi(21)
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter.setProgramInfoListener(this);
        // After each adapter data change, a selected channel whose index is -1 (no longer in the
        // list) has its highlight cleared. selectedChannel itself is kept, because resetSelection
        // gets false.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

                if (selectedChannel == null) {
                    return;
                }
                int position = adapter.indexOfChannel(selectedChannel);
                if (position == -1) {
                    resetSelection(false);
                }
            }
        });

        channelListView.setAdapter(adapter);
        channelListView.setGroupIndicator(null);
        channelListView.setOnChildClickListener(this);
        // setNestedScrollingEnabled exists only from API 21, which is why the call is guarded and
        // the method is marked with @TargetApi(21).
        if (deviceInfo.isAtLeast(21)) {
            channelListView.setNestedScrollingEnabled(true);
        }
        channelListView.setSwipeRefreshView(customSwipeRefreshLayout);

        // A pull asks the host for a forced refresh and stops the spinner at once. refreshChannels
        // also stops it when new data arrives.
        customSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (callbacks != null) {
                    callbacks.requestRefresh(true);
                }
                customSwipeRefreshLayout.setRefreshing(false);
            }
        });

        // The listener is added before load() so no change notification is missed. If the loader
        // already holds channels from an earlier load, the list is filled now instead of waiting
        // for the next notification.
        channelManager.addListener(this);
        if (!channelManager.getChannels().isEmpty()) {
            refreshChannels();
        }
        channelManager.load();
        guideUpdater.load();
    }

    @Override
    public void onStart() {
        super.onStart();
        subscribeToGuide();
    }

    private void subscribeToGuide() {
        // Fetches the guide for the current instant on the IO scheduler and delivers it on the
        // main scheduler. An empty guide leaves the adapter's current guide in place, and errors
        // are swallowed.
        guideSubscription = guideRepository.getPowerGuide(org.joda.time.Instant.now())
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(uiScheduler.getMainScheduler())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleGuide((PowerGuide) o);
                    }

                    public void handleGuide(PowerGuide powerGuide) {
                        if (!powerGuide.getGuide().isEmpty()) {
                            adapter.setGuide(powerGuide);
                        }
                    }
                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the subscription made in onStart, so the adapter gets no guide updates while
        // stopped and each start creates a fresh subscription.
        if (guideSubscription != null) {
            guideSubscription.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debug(logTag, "onDestroyView");

        // Undoes the registration made in onViewCreated so loader changes no longer run
        // refreshChannels against a released list view.
        channelManager.removeListener(this);
        adapter.setProgramInfoListener(null);
        channelListView.release();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onProgramInfoChanged(ProgramInfo programInfo) {
        Logger.debug(logTag, "onInfoClick()");
        if (callbacks != null) {
            callbacks.showProgramInfo(programInfo, null, Tracking.Screen.channelListScreen);
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view,
                                int groupPosition, int childPosition, long id) {
        Logger.debug(logTag, "onChildClick");
        // The click counts as handled (true) even when childAt returns null and nothing is opened.
        ChannelData channel = adapter.childAt(groupPosition, childPosition);
        if (channel != null) {
            onChannelSelected(channel);
        }
        return true;
    }

    @Override
    public void onChanged(ChannelLoader manager) {
        refreshChannels();
    }

    private void refreshChannels() {
        // Runs on every refresh, so a deep-linked channel opens on the first refresh in which the
        // loader can resolve its id.
        selectChannelFromArgs();
        // list mode 1 shows the favorites
        boolean useFavs = getListMode() == 1;
        List<ChannelDataGroup> groups = useFavs ? channelManager.getChannelGroups() : channelManager.getGroups();

        // In favorites mode, an empty result is cleared and the subclass's onListEmpty hook runs
        // before the adapter gets the list.
        if (useFavs && !hasChannels(groups)) {
            groups.clear();
            onListEmpty();
        }
        adapter.setChannels(groups);

        if (customSwipeRefreshLayout.isRefreshing()) {
            customSwipeRefreshLayout.setRefreshing(false);
        }
    }

    protected abstract int getListMode();

    private boolean hasChannels(List<ChannelDataGroup> data) {
        // False for no groups, or for exactly one group with no channels. For example, one group
        // with 0 channels gives false, while two groups give true even if both are empty.
        return !data.isEmpty() && (data.size() > 1 || !data.get(0).getChannelDataList().isEmpty());
    }

    protected void onListEmpty() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button other than the positive one just dismisses the dialog. The positive button
        // sends the host to the shop drawer item.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        } else {
            callbacks.onItemSelected(DrawerItem.SHOP);
        }
    }

    /**
     * With false, only the visual choice and the adapter highlight are cleared and selectedChannel
     * is kept. The null checks let this run when the views or the adapter are not set.
     */
    public void resetSelection(boolean clearChannel) {
        if (clearChannel) {
            selectedChannel = null;
        }
        if (channelListView != null && adapter != null) {
            channelListView.clearChoices();
            adapter.clearSelection();
        }
    }

    /**
     * Does nothing until the adapter has been set.
     */
    public void setSearchQuery(String title) {
        if (adapter != null) {
            adapter.selectChannel(title);
        }
    }

    ChannelListAdapter getAdapter() {
        return adapter;
    }

    Callbacks getCallbacks() {
        return callbacks;
    }

    protected void setChannelMode(int mode) {
        adapter.setMode(mode);
        // Assumes the parent fragment is a ChannelsFragment. Any other parent makes the cast
        // throw.
        ChannelsFragment parentFragment = ((ChannelsFragment) getParentFragment());
        // tabs and swiping are disabled while editing (mode 3)
        parentFragment.setTabsVisible(mode != 3);
        parentFragment.setSwipeable(mode != 3);
    }

    private void onChannelSelected(ChannelData channel) {
        if (getActivity() != null && channel != null) {
            // Three outcomes, tested in order. An available channel is remembered, opened through
            // the host and highlighted by its cid. Otherwise the wifi-required dialog is shown
            // when isAvailableOnCurrentConnection holds, and in all other cases the upgrade dialog
            // is shown with the retry callback.
            if (channel.isAvailable2()) {
                selectedChannel = channel;
                callbacks.openChannel(selectedChannel, Tracking.Screen.channelListScreen);
                adapter.selectChannel(selectedChannel.getCid());
            } else if (channel.isAvailableOnCurrentConnection()) {
                notifier.showWifiRequiredDialog();
            } else {
                notifier.showUpgradeDialog(retryCallback);
            }
        }
    }

    private void selectChannelFromArgs() {
        // The id is copied and cleared before the lookup, so an id the loader cannot resolve is
        // not tried again on later refreshes.
        if (channelId != null && !TextUtils.isEmpty(channelId)) {
            final String currentChannelId = channelId;
            channelId = null;
            ChannelData channel = channelManager.getChannel(currentChannelId);
            if (channel != null) {
                Logger.debug(logTag, "found the channel");
                callbacks.openChannel(channel, Tracking.Screen.deepLinkScreen);
            }
        }
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.channel_list_fragment;
    }

    /**
     * Contract the host activity must implement; onAttach casts the context to it.
     */
    public interface Callbacks extends DrawerItemListener {
        void onRetryRequested();

        void showProgramInfo(ProgramInfo programInfo, List<View> sceneInfo, Tracking.TrackingObject trackingObject);

        void openChannel(ChannelData channel, Tracking.TrackingObject trackingObject);

        void setActionModeActive(boolean showTabs);

        void setBusy(boolean activated);

        void requestRefresh(boolean force);

        boolean canNavigateBack();
    }
}
