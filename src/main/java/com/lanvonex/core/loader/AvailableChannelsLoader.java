/*
 * Loads channel rows from the channels-with-qualities content provider on a background thread and
 * keeps the mapped list until the loader is reset. The static helpers build the query's selection
 * and sort order, and ChannelLoader reuses them for its own CursorLoader. After each query the
 * cursor stays open with a ContentObserver registered on it, so a provider change calls
 * onContentChanged and, under the support-library Loader rules, starts a fresh load. Results pass
 * through setCachedChannels, which stores them and delivers them only while the loader is started.
 */
package com.lanvonex.core.loader;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.model.Availability;
import com.lanvonex.core.provider.ChannelCursorMapper;
import com.lanvonex.core.provider.ContentUris;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AvailableChannelsLoader extends android.support.v4.content.AsyncTaskLoader<List<ChannelData>> {

    /**
     * Last delivered list; while it is non-null and no change is pending, onStartLoading
     * re-delivers it instead of forcing a load.
     */
    private List<ChannelData> channels;
    private final ChannelCursorMapper cursorExtractor;
    private final boolean favoritesOnly;
    private final Availability[] availabilities;
    private final String filter;
    /**
     * Cursor of the most recent query, kept so closeCursor can close it on the next load, a cancel
     * or a reset.
     */
    private Cursor cursor;
    private ContentObserver observer;

    // Delivered results are routed through the channel cache.
    @Override
    public void deliverResult(List<ChannelData> data) {
        setCachedChannels(data);
    }

    @Override
    public List<ChannelData> onLoadInBackground() {
        return loadInBackground();
    }

    public AvailableChannelsLoader(Context context, ChannelCursorMapper cursorExtractor, boolean favoritesOnly,
                                   Availability[] availabilities) {
        this(context, cursorExtractor, favoritesOnly, availabilities, null);
    }

    public AvailableChannelsLoader(Context context, ChannelCursorMapper cursorExtractor, boolean favoritesOnly,
                                   Availability[] availabilities, String filter) {
        super(context);
        this.cursorExtractor = cursorExtractor;
        this.favoritesOnly = favoritesOnly;
        this.availabilities = availabilities;
        this.filter = filter;

        // new Handler() binds to the Looper of the constructing thread, so the loader must be
        // created on a thread that has one, and onChange runs there.
        observer = new ContentObserver(new Handler()) {
            @Override
            public boolean deliverSelfNotifications() {
                return true;
            }

            @Override
            public void onChange(boolean selfChange) {
                // Loader.onContentChanged forces a load while started; otherwise it sets the flag
                // that onStartLoading consumes with takeContentChanged.
                AvailableChannelsLoader.this.onContentChanged();
            }
        };
    }

    /**
     * Example: two availabilities serialized as a and b give "( availability IN ('a','b')) ",
     * while null or empty input gives an empty string, which buildSelection treats as no clause.
     */
    public static String buildAvailabilityClause(Availability[] availabilities) {
        String where = "";
        List<String> args = new ArrayList<>();
        if (availabilities != null && availabilities.length > 0) {
            for (Availability availability : availabilities) {
                args.add(availability.serialized);
            }
            where = String.format("( %s IN ('%s')) ", "availability", TextUtils.join("','", args));
        }
        return where;
    }

    /**
     * Build SQL selection string as follows:
     * (availability IN (...)) AND favorite != -1 AND (filter)
     * <p>
     *
     * @param favoritesOnly include only favorites
     * @param availabilities allowed availabilities
     * @param filter additional selection or NULL for none
     * @return SQL selected for where clause
     */
    public static String buildSelection(boolean favoritesOnly, Availability[] availabilities, String filter) {
        String selection = buildAvailabilityClause(availabilities);
        if (favoritesOnly) {
            if (!TextUtils.isEmpty(selection)) {
                selection += " AND ";
            }
            selection += "favorite != -1";
        }
        if (!TextUtils.isEmpty(filter)) {
            if (!TextUtils.isEmpty(selection)) {
                selection += " AND ";
            }
            // The filter is wrapped in parentheses so an OR inside it stays bound to the AND terms
            // before it; favoritesOnly with filter a OR b gives favorite != -1 AND (a OR b).
            selection += "(" + filter + ")";
        }

        return selection;
    }

    public static String buildSortOrder(boolean favoritesOnly) {
        if (favoritesOnly) {
            return "favorite ASC";
        } else {
            return "group_position ASC, position ASC";
        }
    }

    public List<ChannelData> loadInBackground() {
        closeCursor();
        Cursor c = getContext().getContentResolver()
                .query(ContentUris.ChannelsWithQualitiesContentUris.channelsWithQualitiesUri, null, buildSelection(favoritesOnly, availabilities, filter), null,
                        buildSortOrder(favoritesOnly));
        List<ChannelData> channels = cursorExtractor.extractChannels(c);
        cursor = c;
        // Registering on the kept cursor is what turns provider changes into reloads, so the
        // cursor is not closed after mapping.
        cursor.registerContentObserver(observer);
        return channels;
    }

    public void setCachedChannels(List<ChannelData> channels) {
        if (isReset()) {
            closeCursor();
        }
        this.channels = channels;
        if (isStarted()) {
            super.deliverResult(channels);
        }
    }

    @Override
    protected void onStartLoading() {
        List<ChannelData> channels = this.channels;
        if (channels != null) {
            setCachedChannels(channels);
        }
        // Reloads when a change arrived while stopped, or when nothing is cached yet, as on the
        // first start.
        if (takeContentChanged() || this.channels == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(List<ChannelData> data) {
        super.onCanceled(data);
        closeCursor();
    }

    @Override
    protected void onReset() {
        super.onReset();

        onStopLoading();

        // The cursor is closed only when a list was cached, and the list is then dropped so the
        // next start reloads.
        if (channels != null) {
            closeCursor();
            channels = null;
        }
    }

    private void closeCursor() {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
