/*
 * Reads channels with their qualities from a content provider and exposes them as reactive streams
 * of ChannelData lists. The public methods pick an availability set and a favorites flag, or build
 * a cid selection, then hand off to queryChannels or queryChannelsWhere. Those wrap the provider
 * with SqlBrite on the IO scheduler, so the query runs again and a new list is emitted when the
 * observed content changes. ChannelCursorMapper turns each cursor into a list, and an empty list
 * is the default when there is nothing to map.
 */
package com.lanvonex.core.channel;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.lanvonex.core.loader.AvailableChannelsLoader;
import com.lanvonex.core.model.Availability;
import com.lanvonex.core.provider.ChannelCursorMapper;
import com.lanvonex.core.provider.ContentUris;
import com.lanvonex.core.scheduler.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ChannelRepository {

    public static final Companion companion = new Companion();
    public static final Availability[] ALL_AVAILABILITIES = Availability.values();
    /**
     * The sets nest: STREAMABLE is LOCAL plus SUBSCRIBABLE, and VIEWABLE adds PVR_ONLY, so a
     * PVR-only channel is viewable but not streamable.
     */
    public static final Availability[] VIEWABLE_AVAILABILITIES = {
            Availability.AVAILABLE,
            Availability.NEEDS_INTERNAL_NETWORK,
            Availability.NEEDS_WIFI,
            Availability.SUBSCRIBABLE,
            Availability.PVR_ONLY
    };
    public static final Availability[] STREAMABLE_AVAILABILITIES = {
            Availability.AVAILABLE,
            Availability.NEEDS_INTERNAL_NETWORK,
            Availability.NEEDS_WIFI,
            Availability.SUBSCRIBABLE
    };
    public static final Availability[] LOCAL_AVAILABILITIES = {
            Availability.AVAILABLE,
            Availability.NEEDS_INTERNAL_NETWORK,
            Availability.NEEDS_WIFI
    };

    private final ContentResolver contentResolver;
    private final ChannelCursorMapper channelCursorExtractor;
    private final SchedulerProvider subscribeOnScheduler;

    public ChannelRepository(ContentResolver contentResolver, ChannelCursorMapper channelCursorExtractor, SchedulerProvider subscribeOnScheduler) {
        this.contentResolver = contentResolver;
        this.channelCursorExtractor = channelCursorExtractor;
        this.subscribeOnScheduler = subscribeOnScheduler;
    }

    /**
     * Loads streamable channels.
     */
    public Observable<List<ChannelData>> getStreamableChannels() {
        return queryChannels(false, STREAMABLE_AVAILABILITIES, null);
    }

    /**
     * Loads viewable channels.
     */
    public Observable<List<ChannelData>> getViewableChannels() {
        return queryChannels(false, VIEWABLE_AVAILABILITIES, null);
    }

    /**
     * Loads viewable favorite channels, in favorite order.
     */
    public Observable<List<ChannelData>> observeFavoriteChannels() {
        return queryChannels(true, VIEWABLE_AVAILABILITIES, null);
    }

    /**
     * Returns first viewable channel with cid.
     * @param cid channel cid
     * @return channel
     */
    public Single<ChannelData> getChannelByCid(String cid) {
        // sqlEscapeString wraps the cid in single quotes and doubles any quote inside it; for
        // example, cid ab gives "cid = 'ab'".
        String selection = "cid = " + DatabaseUtils.sqlEscapeString(cid);
        return queryChannels(false, VIEWABLE_AVAILABILITIES, selection)
                .first(CollectionsKt.emptyList())
                .map(FirstChannelMapper.INSTANCE);
    }

    public Observable<List<ChannelData>> getRecordingChannels() {
        // Uses the same favorites-only filter and sort order as observeFavoriteChannels, but
        // leaves out PVR-only channels.
        return queryChannels(true, STREAMABLE_AVAILABILITIES, null);
    }

    public Observable<List<ChannelData>> getChannelsByCids(List<String> cidList) {
        // Duplicate cids collapse in the set, so each cid appears once in the IN list.
        final Set<String> cidSet = new HashSet<>(cidList);
        return getChannelsByCidSet(cidSet);
    }

    public Observable<List<ChannelData>> getChannelsByCidSet(Set<String> cidSet) {
        // Example: {"a", "b"} becomes "'a', 'b'" and the selection " cid IN ('a', 'b')"; the set's
        // iteration order decides the order of the cids.
        String cids = CollectionsKt.joinToString(cidSet, ", ", "", "", -1, "...", CidQuoter.INSTANCE);
        // An empty set returns one empty list at once, without querying the provider or watching
        // for changes.
        if (cidSet.isEmpty()) {
            return Observable.just(CollectionsKt.emptyList());
        }
        return queryChannelsWhere(" cid IN (" + cids + ")");
    }

    private Observable<List<ChannelData>> queryChannels(boolean favoritesOnly, Availability[] availabilities,
                                               String selection) {
        // A new SqlBrite is built on each call. The selection combines the favorites and
        // availability filters with the optional extra clause, and the final false turns off
        // notifications for descendant URIs.
        return new com.squareup.sqlbrite2.SqlBrite.Builder().build()
                .wrapContentProvider(contentResolver, this.subscribeOnScheduler.getIoScheduler())
                .createQuery(ContentUris.ChannelsWithQualitiesContentUris.channelsWithQualitiesUri, null,
                        AvailableChannelsLoader.buildSelection(favoritesOnly, availabilities, selection),
                        null,
                        AvailableChannelsLoader.buildSortOrder(favoritesOnly), false)
                .mapToOneOrDefault((Function)new Function() {
                    @Override
                    public Object apply(Object cursor) {
                        return mapChannels((Cursor) cursor);
                    }

                    public final List<ChannelData> mapChannels(Cursor it) {
                        return channelCursorExtractor.extractChannels(it);
                    }
                }, (List)CollectionsKt.emptyList());
    }

    private Observable<List<ChannelData>> queryChannelsWhere(String selection) {
        // Unlike queryChannels, the caller's selection is used on its own, with no availability
        // filter and a null sort order.
        return new com.squareup.sqlbrite2.SqlBrite.Builder().build()
                .wrapContentProvider(contentResolver, this.subscribeOnScheduler.getIoScheduler())
                .createQuery(ContentUris.ChannelsWithQualitiesContentUris.channelsWithQualitiesUri, null, selection, null, null, false)
                .mapToOneOrDefault((Function)new Function() {
                    @Override
                    public Object apply(Object cursor) {
                        return mapChannels((Cursor) cursor);
                    }

                    public final List<ChannelData> mapChannels(Cursor it) {
                        return channelCursorExtractor.extractChannels(it);
                    }
                }, (List)CollectionsKt.emptyList());
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
