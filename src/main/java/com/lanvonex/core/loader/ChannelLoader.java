/*
 * Keeps channel data derived from a cursor over streamable channels, loaded under loader id 100
 * either through a LoaderManager or directly. When a load finishes, the callbacks map the cursor
 * to groups. onCollectionLoaded then rebuilds the flat channel list, the favorites list and the
 * cid map before onCollectionChanged tells registered listeners, so listeners see the rebuilt
 * lists. Callers that need a channel before any data has arrived use getChannelAsync, which queues
 * a ReplaySubject and triggers a load; the next non-empty load drains that queue.
 */
package com.lanvonex.core.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.ChannelDataGroup;
import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.ChannelCursorMapper;
import com.lanvonex.core.provider.ContentUris;
import com.lanvonex.core.provider.NetworkMonitor;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChannelLoader extends BaseChannelLoader {

    private final List<ChannelData> channels = new ArrayList<>();
    private final List<ChannelData> favoriteChannels = new ArrayList<>();
    private final List<ChannelDataGroup> groups = new ArrayList<>();
    private final Set<ChannelLoaderListener> listeners = new HashSet<>();
    /**
     * Subjects waiting for a filled channel map; each receives it once and the list is then
     * cleared.
     */
    private final List<io.reactivex.subjects.ReplaySubject<Map<String, ChannelData>>> pendingCallbacks = new ArrayList<>();

    public ChannelLoader(Context context, LoaderManager loaderManager, ChannelCursorMapper channelCursorMapper, SessionPrefs sessionPrefs, NetworkMonitor connectivityProvider) {
        super(context, loaderManager, 100, channelCursorMapper, sessionPrefs, connectivityProvider);
    }

    public ChannelLoader(Context context, ChannelCursorMapper channelCursorMapper, SessionPrefs sessionPrefs, NetworkMonitor connectivityProvider) {
        super(context, 100, channelCursorMapper, sessionPrefs, connectivityProvider);
    }

    @Override
    protected CollectionLoaderCallbacks<List<? extends ChannelDataGroup>> createCallbacks(int loaderId) {
        return new CollectionLoaderCallbacks<List<? extends ChannelDataGroup>>(loaderId) {

            @Override
            protected android.support.v4.content.Loader<Cursor> createLoader(Bundle args) {
                // Same query AvailableChannelsLoader builds with favoritesOnly false and no
                // filter: streamable availabilities only, sorted by group position then position.
                return new android.support.v4.content.CursorLoader(
                        context,
                        ContentUris.ChannelsWithQualitiesContentUris.channelsWithQualitiesUri,
                        null,
                        AvailableChannelsLoader.buildSelection(false, ChannelRepository.STREAMABLE_AVAILABILITIES, null),
                        null,
                        AvailableChannelsLoader.buildSortOrder(false));
            }

            @Override
            protected List<ChannelDataGroup> createCollection(Cursor data) {
                // Also reached with null when the callbacks are constructed, which gives the
                // initial empty collection.
                if (data == null) {
                    return new ArrayList<>();
                }
                return getCursorExtractor().extractChannelGroups(data);
            }

            @Override
            protected void onCollectionLoaded(List<? extends ChannelDataGroup> channelDataGroups) {
                super.onCollectionLoaded(channelDataGroups);

                // Clearing first keeps a reload from duplicating entries in the flat lists.
                ChannelLoader.this.clearLists();

                for (ChannelDataGroup group : channelDataGroups) {
                    // Duplicate cids within one group make indexByCid throw; across groups the
                    // later group's entry wins in the map.
                    addChannels(indexByCid(group.getChannelDataList()));

                    channels.addAll(group.getChannelDataList());

                    favoriteChannels.addAll(filterFavorites(group.getChannelDataList()));
                }

                // Sorts the favorites of all groups together by favorite order, so orders 3, 1, 2
                // become 1, 2, 3.
                ChannelLoader.this.sortByPosition(favoriteChannels);

                // An empty result leaves pending subjects queued until a load returns at least one
                // group.
                if (!channelDataGroups.isEmpty()) {
                    notifyPending();
                }

                // After a load, groups holds only this favorites group; getGroups returns the
                // loaded groups themselves.
                groups.add(new ChannelDataGroup(context.getString(com.bbv.player.R.string.favorites), favoriteChannels));
            }
        };
    }

    private void notifyPending() {
        Map<String, ChannelData> channelMap = getChannelMap();
        for (io.reactivex.subjects.ReplaySubject<Map<String, ChannelData>> pendingCallback : pendingCallbacks) {
            pendingCallback.onNext(channelMap);
        }
        // Clearing after emitting means each subject is served once.
        pendingCallbacks.clear();
    }

    private void clearLists() {
        channels.clear();
        favoriteChannels.clear();
        groups.clear();
    }

    @Override
    public void destroy() {
        super.destroy();

        getCollection().clear();
        clearLists();
    }

    @Override
    public void clearCollection() {
        getCollection().clear();
    }

    @Override
    public void onCollectionChanged(List<? extends ChannelDataGroup> oldCollection,
                                    List<? extends ChannelDataGroup> newCollection) {
        // Iterates a copy so a listener may add or remove listeners from inside onChanged.
        for (ChannelLoaderListener listener : new ArrayList<>(listeners)) {
            listener.onChanged(this);
        }
    }

    public void addListener(ChannelLoaderListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ChannelLoaderListener listener) {
        listeners.remove(listener);
    }

    @Deprecated
    public ChannelData getChannel(String cid) {
        // Returns null until a load has filled the map, or when the cid is unknown.
        return getChannelMap().get(cid);
    }

    public Observable<ChannelData> getChannelAsync(String cid) {
        return loadChannelMap().map(new Function<Map<String, ChannelData>, ChannelData>() {
            @Override
            public ChannelData apply(Map<String, ChannelData> channelDataMap) throws Exception {
                return channelDataMap.get(cid);
            }
        });
    }

    private Observable<Map<String, ChannelData>> loadChannelMap() {
        Map<String, ChannelData> data = getChannelMap();
        if (!data.isEmpty()) {
            // Once any channel is loaded, emits the live map at once without reloading.
            return Observable.just(data);
        }

        // Completed once the next load has delivered the channels.
        io.reactivex.subjects.ReplaySubject<Map<String, ChannelData>> callback = io.reactivex.subjects.ReplaySubject.create();
        // Queued before load() so a result that arrives during that call still finds it; each call
        // made while the map is empty restarts the loader again.
        pendingCallbacks.add(callback);

        load();

        return callback;
    }

    public List<ChannelData> getFavoriteChannels() {
        return favoriteChannels;
    }

    /**
     * Returns all channels.
     */
    public List<ChannelData> getChannels() {
        return channels;
    }

    public List<ChannelDataGroup> getGroups() {
        // Unchecked cast of the callbacks' collection: the groups as mapped from the cursor,
        // without the favorites group.
        return (List<ChannelDataGroup>) getCollection();
    }

    /**
     * Returns channel groups.
     */
    public List<ChannelDataGroup> getChannelGroups() {
        return groups;
    }

    private List<ChannelData> filterFavorites(List<ChannelData> channelList) {
        // Iterables.filter is lazy, so its result is copied into a new list before it is kept.
        return Lists.newArrayList(Iterables.filter(channelList, new Predicate<ChannelData>() {

            @Override
            public boolean apply(ChannelData input) {
                return isFavorite(input);
            }

            private boolean isFavorite(ChannelData input) {
                return input.isFavorite();
            }
        }));
    }

    private void sortByPosition(List<ChannelData> channelList) {
        Collections.sort(channelList, new Comparator<ChannelData>() {
            @Override
            public int compare(ChannelData lhs, ChannelData rhs) {
                return comparePosition(lhs, rhs);
            }

            private int comparePosition(ChannelData lhs, ChannelData rhs) {
                return lhs.getFavoriteOrder() - rhs.getFavoriteOrder();
            }
        });
    }

    public interface ChannelLoaderListener {
        void onChanged(ChannelLoader channelLoader);
    }
}
