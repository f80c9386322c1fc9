/*
 * Loads channels from a ChannelLoader, merges them into one group for the preview grid, and
 * remembers which channel was last selected. While started it listens to both the loader and the
 * session preferences. onStart pushes already loaded channels first and then requests a load. Each
 * loader change rebuilds the groups and sends either showEmpty or showGroups. A session change
 * re-sends the last built groups without reloading. The favoritesOnly flag, set by the fragment in
 * onCreate, selects which loader list the groups come from.
 */
package com.lanvonex.mobile.components.livepreview;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.ChannelDataGroup;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.adapter.ChannelGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class LivePreviewPresenter extends LifecyclePresenter<LivePreviewPresenter.View2>
        implements
        ChannelLoader.ChannelLoaderListener, SessionPrefs.SessionListener, ChannelGridAdapter.PlayingChecker {
    interface View2 {
        void showGroups(List<ChannelDataGroup> groups);

        void showEmpty();

        void openChannel(ChannelData channel, Tracking.TrackingObject objectPath);
    }

    /**
     * Reused for every update and handed to the view as the same instance; it stays empty until
     * the first onChanged.
     */
    private final List<ChannelDataGroup> groups = new ArrayList<>(1);

    private final ChannelLoader channelList;

    private final SessionPrefs favoriteSource;

    /**
     * Stays null until a channel is selected, so until then isPlaying is false for every id.
     */
    private String selectedChannelId;

    private boolean favoritesOnly;

    LivePreviewPresenter(ChannelLoader channelList, SessionPrefs favoriteSource) {
        this.channelList = channelList;
        this.favoriteSource = favoriteSource;
    }

    void setFavoritesOnly(boolean favoritesOnly) {
        this.favoritesOnly = favoritesOnly;
    }

    List<ChannelDataGroup> getGroups() {
        return groups;
    }

    @Override
    public boolean isPlaying(String cid) {
        // Example: after selecting a channel whose cid is "a", isPlaying("a") is true and
        // isPlaying("b") and isPlaying(null) are false.
        return selectedChannelId != null && selectedChannelId.equals(cid);
    }

    void selectChannel(ChannelData channel) {
        final View2 view = getView2();
        // A null channel or an unbound view is ignored, and the previous selection is kept.
        if (channel != null && view != null) {
            selectedChannelId = channel.getCid();
            view.openChannel(channel, Tracking.Screen.previewScreen);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are registered before the cached data is pushed and before the load is
        // requested, so changes made during the load are not missed.
        favoriteSource.addListener(this);
        channelList.addListener(this);

        // Show already loaded channels before requesting a new load
        if (!channelList.getChannels().isEmpty()) {
            onChanged(channelList);
        }

        channelList.load();
    }

    @Override
    public void onStop() {
        // With the listeners removed, loader or session changes while stopped do not rebuild or
        // re-show groups; the next onStart syncs again.
        favoriteSource.removeListener(this);
        channelList.removeListener(this);
    }

    @Override
    public void onChanged(ChannelLoader channels) {
        Logger.debug("ResponseHandlingInputStream", "channel dataChanged");

        List<ChannelDataGroup> channelGroups;

        // With favoritesOnly set, the groups come from getChannelGroups; otherwise they come from
        // getGroups.
        if (favoritesOnly) {
            channelGroups = channels.getChannelGroups();
        } else {
            channelGroups = channels.getGroups();
        }


        // Merge the channels of all groups into a single group
        List<ChannelData> channelDataList = new ArrayList<>();
        // Example: source groups with 3 and 2 channels give one group of 5, in source order; no
        // source groups give one group with no channels.
        for (ChannelDataGroup channelGroup : channelGroups) {
            channelDataList.addAll(channelGroup.getChannelDataList());
        }
        ChannelDataGroup singleGroup = new ChannelDataGroup("Test Group",
                channelDataList);

        // The groups are rebuilt even when no view is bound, so a later onSessionChanged can show
        // the current data.
        groups.clear();
        groups.add(singleGroup);

        View2 view = getView2();
        if (view == null) {
            return;
        }

        if (allGroupsEmpty(groups)) {
            view.showEmpty();
        } else {
            view.showGroups(groups);
        }
    }

    /**
     * True when every group has no channels, and also for an empty list.
     */
    boolean allGroupsEmpty(List<ChannelDataGroup> groups) {
        for (ChannelDataGroup group : groups) {
            if (!group.getChannelDataList().isEmpty()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onSessionChanged() {
        final View2 view = getView2();
        if (view != null) {
            // Shows the groups from the last onChanged, without checking whether they are empty.
            view.showGroups(getGroups());
        }
    }
}
