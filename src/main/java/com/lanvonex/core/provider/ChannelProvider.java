/*
 * Maps three content URIs onto SQLite: two writable tables and a read-only join whose columns are
 * renamed through a projection map. query, insert, update and delete each pick their table by URI.
 * Every write announces a change on the written URI, and also on either the join or the quality
 * notification URIs. applyBatch wraps many writes in one transaction and mutes those announcements
 * for its thread while it runs. The database is created on first open, and both creating and
 * upgrading it hand work over to LegacyDatabaseCleaner.
 */
package com.lanvonex.core.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Content provider of the channel list, kept in SQLite: one row per channel in channels, one row
 * per channel quality in qualities (channel_id holds the channel's cid), and channels_with_qualities,
 * the read-only join of both with one row per quality. ChannelDatabaseUpdater writes it,
 * ChannelCursorMapper reads the join. Serves the URIs of ContentUris.
 */
public class ChannelProvider extends ContentProvider {

    /**
     * Must match the authority the provider is declared under, or none of the URIs reach it.
     */
    public static final String AUTHORITY = "com.bbv.player.provider.channel";

    private static final String DATABASE_NAME = "channels.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the old and new numbers the
     * next time the database opens.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_CHANNELS = "channels";
    private static final String TABLE_QUALITIES = "qualities";
    private static final String PATH_CHANNELS_WITH_QUALITIES = "channels_with_qualities";

    private static final int CHANNELS = 1;
    private static final int QUALITIES = 2;
    private static final int CHANNELS_WITH_QUALITIES = 3;

    /**
     * Matches only the three bare paths; a URI with an id appended, such as the one insert
     * returns, matches none of them and is rejected by query, getType and writes.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI(AUTHORITY, TABLE_CHANNELS, CHANNELS);
        URI_MATCHER.addURI(AUTHORITY, TABLE_QUALITIES, QUALITIES);
        URI_MATCHER.addURI(AUTHORITY, PATH_CHANNELS_WITH_QUALITIES, CHANNELS_WITH_QUALITIES);
    }

    /**
     * An inner join, so a channel with no quality row is left out, and a channel with three
     * qualities gives three rows.
     */
    private static final String JOIN_TABLES = TABLE_CHANNELS + " INNER JOIN " + TABLE_QUALITIES
            + " ON (" + TABLE_QUALITIES + ".channel_id = " + TABLE_CHANNELS + ".cid)";

    /**
     * Readers ask for columns by their plain names; _id is the channel's row id, and title is the
     * quality's title, or the channel's when the quality has none.
     */
    private static final Map<String, String> JOIN_PROJECTION = new HashMap<>();

    static {
        // _id and cid are qualified with the channels table to keep them apart from the qualities'
        // columns; the other names exist in only one table or, like title, are resolved
        // explicitly.
        JOIN_PROJECTION.put(BaseColumns._ID, TABLE_CHANNELS + "._id AS _id");
        JOIN_PROJECTION.put("cid", TABLE_CHANNELS + ".cid AS cid");
        JOIN_PROJECTION.put("group_position", "group_position");
        JOIN_PROJECTION.put("group_name", "group_name");
        JOIN_PROJECTION.put("position", "position");
        JOIN_PROJECTION.put("recording", "recording");
        JOIN_PROJECTION.put("selective_recall_seconds", "selective_recall_seconds");
        JOIN_PROJECTION.put("favorite", "favorite");
        // For example, a quality with a null title under a channel titled X yields X, while a
        // quality with its own title yields that title.
        JOIN_PROJECTION.put("title", "COALESCE(" + TABLE_QUALITIES + ".title, " + TABLE_CHANNELS + ".title) AS title");
        JOIN_PROJECTION.put("channel_id", "channel_id");
        JOIN_PROJECTION.put("level", "level");
        JOIN_PROJECTION.put("stream_types", "stream_types");
        JOIN_PROJECTION.put("availability", "availability");
        JOIN_PROJECTION.put("logo_black_84", "logo_black_84");
        JOIN_PROJECTION.put("logo_white_84", "logo_white_84");
        JOIN_PROJECTION.put("logo_black_42", "logo_black_42");
        JOIN_PROJECTION.put("logo_white_42", "logo_white_42");
        JOIN_PROJECTION.put("logo_token", "logo_token");
        JOIN_PROJECTION.put("drm_required", "drm_required");
    }

    /**
     * Every key of the projection map; a query that names no columns gets all of them, in the
     * map's unspecified order.
     */
    private static final String[] JOIN_COLUMNS = JOIN_PROJECTION.keySet().toArray(new String[0]);

    /**
     * Rows of one channel must be adjacent for ChannelCursorMapper, so a query without a sort
     * order gets the channel list order.
     */
    private static final String DEFAULT_JOIN_ORDER = "group_position ASC, position ASC, " + TABLE_CHANNELS + ".cid ASC";

    /**
     * Created in onCreate; the database file itself opens lazily on the first getReadableDatabase
     * or getWritableDatabase call.
     */
    private SQLiteOpenHelper openHelper;

    /**
     * Set while a batch runs, so that the change is announced once when the batch is done.
     */
    private final ThreadLocal<Boolean> inBatch = new ThreadLocal<>();

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database is not opened here, so the provider starts without
        // touching the disk.
        openHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        // An unknown URI throws instead of returning null.
        switch (URI_MATCHER.match(uri)) {
            case CHANNELS:
                builder.setTables(TABLE_CHANNELS);
                break;
            case QUALITIES:
                builder.setTables(TABLE_QUALITIES);
                break;
            case CHANNELS_WITH_QUALITIES:
                builder.setTables(JOIN_TABLES);
                // With the map set, each requested column name is looked up in it, so callers use
                // the plain names and get the qualified, aliased SQL.
                builder.setProjectionMap(JOIN_PROJECTION);
                if (projection == null) {
                    projection = JOIN_COLUMNS;
                }
                // An empty sort string counts as none; a caller's own sort order replaces the
                // default entirely.
                if (sortOrder == null || sortOrder.isEmpty()) {
                    sortOrder = DEFAULT_JOIN_ORDER;
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
        // Uses no GROUP BY or HAVING; the selection and its arguments go to SQLite as given.
        final Cursor cursor = builder.query(openHelper.getReadableDatabase(), projection, selection, selectionArgs,
                null, null, sortOrder);
        // Registers the cursor for the queried URI, so a notifyChange on that URI tells its
        // observers to reload.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every type is a dir type, because no URI addresses a single row.
        switch (URI_MATCHER.match(uri)) {
            case CHANNELS:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + TABLE_CHANNELS;
            case QUALITIES:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + TABLE_QUALITIES;
            case CHANNELS_WITH_QUALITIES:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + PATH_CHANNELS_WITH_QUALITIES;
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }

    /**
     * A channel whose cid is already stored replaces the stored row.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // writableTable throws for the join and for unknown URIs before the database is opened.
        final String table = writableTable(uri);
        // CONFLICT_REPLACE deletes the row that clashes on a unique column and inserts the new
        // one, so a replaced channel gets a new _id unless the values carry one.
        final long rowId = openHelper.getWritableDatabase().insertWithOnConflict(table, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        // -1 means no row was inserted; nothing is announced and null is returned.
        if (rowId == -1) {
            return null;
        }
        notifyChanged(uri, values);
        return android.content.ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final int count = openHelper.getWritableDatabase().update(writableTable(uri), values, selection, selectionArgs);
        // Nothing is announced when no row matched.
        if (count > 0) {
            notifyChanged(uri, values);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final int count = openHelper.getWritableDatabase().delete(writableTable(uri), selection, selectionArgs);
        if (count > 0) {
            notifyChanged(uri, null);
        }
        return count;
    }

    /**
     * Runs the whole batch in one transaction: either every operation is applied or, when one
     * fails, none is.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        final SQLiteDatabase db = openHelper.getWritableDatabase();
        // The insert, update and delete calls made by super.applyBatch use the same database, so
        // they all run inside this transaction.
        db.beginTransaction();
        // Set after beginTransaction and cleared in finally, so a failing batch does not leave
        // this thread muted.
        inBatch.set(Boolean.TRUE);
        try {
            final ContentProviderResult[] results = super.applyBatch(operations);
            // Reached only if no operation threw; without it, endTransaction rolls every write
            // back.
            db.setTransactionSuccessful();
            return results;
        } finally {
            inBatch.set(Boolean.FALSE);
            // Commits if setTransactionSuccessful ran; otherwise rolls back, and the exception
            // propagates to the caller.
            db.endTransaction();
        }
    }

    /**
     * Gives insert, update and delete one shared rule for which table a URI may write.
     */
    private String writableTable(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case CHANNELS:
                return TABLE_CHANNELS;
            case QUALITIES:
                return TABLE_QUALITIES;
            case CHANNELS_WITH_QUALITIES:
                throw new UnsupportedOperationException(uri + " is read-only");
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }

    private void notifyChanged(Uri uri, ContentValues values) {
        // Inside a batch on this thread nothing is announced; other threads are unaffected,
        // because the flag is per thread.
        if (Boolean.TRUE.equals(inBatch.get())) {
            return;
        }
        final android.content.ContentResolver resolver = getContext().getContentResolver();
        resolver.notifyChange(uri, null);
        // A quality write announces the URIs that ContentUris.QualitiesContentUris derives from
        // the written values. Any other write announces the whole join, since a channel change
        // alters its joined rows.
        if (URI_MATCHER.match(uri) == QUALITIES) {
            for (Uri notificationUri : ContentUris.QualitiesContentUris.getNotificationUris(values)) {
                resolver.notifyChange(notificationUri, null);
            }
        } else {
            resolver.notifyChange(ContentUris.ChannelsWithQualitiesContentUris.channelsWithQualitiesUri, null);
        }
    }

    /**
     * Opens channels.db and creates both tables on first use; it keeps the context for
     * LegacyDatabaseCleaner.
     */
    private static final class DatabaseHelper extends SQLiteOpenHelper {

        private final Context context;

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

        /**
         * favorite is -1 for a channel that is no favorite, otherwise its place in the favorites;
         * selective_recall_seconds is -1 when the channel has none.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // cid is UNIQUE, which is what lets the REPLACE insert overwrite a stored channel;
            // group_position and position default to -1 when a row gives none.
            db.execSQL("CREATE TABLE " + TABLE_CHANNELS + " ("
                    + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "cid TEXT NOT NULL UNIQUE, "
                    + "group_position INTEGER NOT NULL DEFAULT -1, "
                    + "group_name TEXT, "
                    + "position INTEGER NOT NULL DEFAULT -1, "
                    + "title TEXT, "
                    + "recording INTEGER NOT NULL DEFAULT 0, "
                    + "selective_recall_seconds INTEGER NOT NULL DEFAULT -1, "
                    + "favorite INTEGER NOT NULL DEFAULT -1)");
            // channel_id has no unique or foreign-key rule, so a channel may have any number of
            // qualities. A quality whose cid matches no channel drops out of the join.
            db.execSQL("CREATE TABLE " + TABLE_QUALITIES + " ("
                    + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "channel_id TEXT NOT NULL, "
                    + "level TEXT, "
                    + "stream_types TEXT, "
                    + "title TEXT, "
                    + "availability TEXT, "
                    + "logo_black_84 TEXT, "
                    + "logo_white_84 TEXT, "
                    + "logo_black_42 TEXT, "
                    + "logo_white_42 TEXT, "
                    + "logo_token TEXT, "
                    + "drm_required INTEGER NOT NULL DEFAULT 0)");
            // Indexes the join column, so the join and deletes by channel do not scan every
            // quality row.
            db.execSQL("CREATE INDEX qualities_channel_id ON " + TABLE_QUALITIES + " (channel_id)");
            // The databases of older versions of the app are dropped once this one exists.
            LegacyDatabaseCleaner.deleteLegacyDatabases(context, db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // All upgrade work goes to LegacyDatabaseCleaner, together with both version numbers.
            LegacyDatabaseCleaner.upgradeDatabase(context, db, oldVersion, newVersion);
        }
    }
}
