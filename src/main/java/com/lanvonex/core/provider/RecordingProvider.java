/*
 * Backs the recordings URIs with a single SQLite table, opened on first use through a helper
 * created in onCreate. Query, update and delete all pass their URI through selectionFor, which
 * turns the id in a single-recording or per-program URI into an extra WHERE condition joined to
 * the caller's own selection. Writes that change rows notify both the table URI and the specific
 * URI, and cursors returned by query register on their own URI, so observers refresh after writes.
 * Inserts are accepted only on the table URI.
 */
package com.lanvonex.core.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.lanvonex.core.provider.RecordingContract.RecordingsTable;

/**
 * Content provider of the user's recordings, kept in a SQLite table so that lists, counts and
 * single recordings can be queried and observed. Serves the URIs of RecordingContract.
 */
public class RecordingProvider extends ContentProvider {

    private static final String DATABASE_NAME = "recordings.db";
    /**
     * Raising this makes onUpgrade run, which drops and recreates the table.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * These codes come back from URI_MATCHER and select the branch in getType and selectionFor.
     */
    private static final int RECORDINGS = 1;
    private static final int RECORDING_ID = 2;
    private static final int RECORDINGS_OF_PROGRAM = 3;

    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI(RecordingContract.AUTHORITY, RecordingsTable.TABLE_NAME, RECORDINGS);
        // # matches only a numeric segment, so a non-numeric id gets NO_MATCH and the provider
        // methods throw IllegalArgumentException.
        URI_MATCHER.addURI(RecordingContract.AUTHORITY, RecordingsTable.TABLE_NAME + "/#", RECORDING_ID);
        // This pattern has one more segment than the id pattern, so "program" is never taken for a
        // recording id.
        URI_MATCHER.addURI(RecordingContract.AUTHORITY, RecordingsTable.TABLE_NAME + "/" + RecordingsTable.PATH_PROGRAM + "/#", RECORDINGS_OF_PROGRAM);
    }

    /**
     * Set in onCreate before any other call reaches the provider; the database file is opened by
     * the first getReadableDatabase or getWritableDatabase call.
     */
    private SQLiteOpenHelper openHelper;

    @Override
    public boolean onCreate() {
        openHelper = new DatabaseHelper(getContext());
        // Returning true reports a successful start; the database itself is not opened here.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(RecordingsTable.TABLE_NAME);
        final Selection rowSelection = selectionFor(uri, selection, selectionArgs);
        // Group-by and having are always null, so a count projection such as RecordingCountQuery's
        // yields exactly one row.
        final Cursor cursor = builder.query(openHelper.getReadableDatabase(), projection, rowSelection.clause,
                rowSelection.args, null, null, sortOrder);
        // Cursors returned here are told of changes notified for the URI they were queried with.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Single-id URIs report an item MIME type; the table and per-program URIs report a
        // directory type because they can match many rows.
        switch (URI_MATCHER.match(uri)) {
            case RECORDING_ID:
                return "vnd.android.cursor.item/vnd." + RecordingContract.AUTHORITY + "." + RecordingsTable.TABLE_NAME;
            case RECORDINGS:
            case RECORDINGS_OF_PROGRAM:
                return "vnd.android.cursor.dir/vnd." + RecordingContract.AUTHORITY + "." + RecordingsTable.TABLE_NAME;
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }

    /**
     * A recording with an id that is already stored replaces the stored row.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (URI_MATCHER.match(uri) != RECORDINGS) {
            throw new IllegalArgumentException("Insert only into " + RecordingsTable.CONTENT_URI + ", not " + uri);
        }
        // CONFLICT_REPLACE removes a row with the same primary key before inserting, so saving a
        // recording again replaces it instead of failing.
        final long rowId = openHelper.getWritableDatabase().insertWithOnConflict(RecordingsTable.TABLE_NAME, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        // -1 means the insert failed; no notification is sent and the caller gets null.
        if (rowId == -1) {
            return null;
        }
        notifyChange(uri);
        // Because id is the INTEGER PRIMARY KEY, SQLite uses it as the rowid, so both values agree
        // when the values carry an id. rowId covers values that carry no id.
        final Long recordingId = values.getAsLong(RecordingsTable.ID);
        return RecordingsTable.withId(recordingId != null ? recordingId : rowId);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final Selection rowSelection = selectionFor(uri, selection, selectionArgs);
        final int count = openHelper.getWritableDatabase().update(RecordingsTable.TABLE_NAME, values,
                rowSelection.clause, rowSelection.args);
        // Notifies only when rows changed, so a write that matches nothing wakes no observers.
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final Selection rowSelection = selectionFor(uri, selection, selectionArgs);
        // A null clause would make SQLite skip counting the deleted rows; "1" deletes all and counts
        // them.
        final String clause = rowSelection.clause != null ? rowSelection.clause : "1";
        final int count = openHelper.getWritableDatabase().delete(RecordingsTable.TABLE_NAME, clause, rowSelection.args);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    /**
     * Observers of the whole table and of the changed URI both hear of a change.
     */
    private void notifyChange(Uri uri) {
        // Passing null as the observer excludes no registered observer from the notification.
        getContext().getContentResolver().notifyChange(RecordingsTable.CONTENT_URI, null);
        // When the table URI itself changed, this check skips a second notification on the same
        // URI.
        if (!RecordingsTable.CONTENT_URI.equals(uri)) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    /**
     * Joins the row condition that the URI names with the caller's own selection; the id from the
     * URI is passed as an argument, after the caller's arguments.
     */
    private static Selection selectionFor(Uri uri, String selection, String[] selectionArgs) {
        final String uriColumn;
        switch (URI_MATCHER.match(uri)) {
            case RECORDINGS:
                // The table URI adds no condition; the caller's selection and args pass through
                // unchanged, and either may be null.
                return new Selection(selection, selectionArgs);
            case RECORDING_ID:
                uriColumn = RecordingsTable.ID;
                break;
            case RECORDINGS_OF_PROGRAM:
                uriColumn = RecordingsTable.PROGRAM_ID;
                break;
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
        // Parenthesising the caller's selection keeps an OR inside it from escaping the AND. For
        // example, "a = ? OR b = ?" on .../recordings/42 gives "(a = ? OR b = ?) AND id = ?".
        final String clause = TextUtils.isEmpty(selection)
                ? uriColumn + " = ?"
                : "(" + selection + ") AND " + uriColumn + " = ?";
        // The URI value goes last because its placeholder is last in the clause. For example, args
        // {"x","y"} with id 42 give {"x","y","42"}.
        final int argCount = selectionArgs != null ? selectionArgs.length : 0;
        final String[] args = new String[argCount + 1];
        if (argCount > 0) {
            System.arraycopy(selectionArgs, 0, args, 0, argCount);
        }
        // For both matched shapes the last segment is the number the matcher already checked with
        // #.
        args[argCount] = uri.getLastPathSegment();
        return new Selection(clause, args);
    }

    /**
     * Pairs the WHERE clause with its arguments, so query, update and delete share one routing
     * path.
     */
    private static final class Selection {
        final String clause;
        final String[] args;

        Selection(String clause, String[] args) {
            this.clause = clause;
            this.args = args;
        }
    }

    /**
     * Creates the schema on first open and compares the stored version with DATABASE_VERSION.
     */
    private static final class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // INTEGER PRIMARY KEY makes id the rowid, which replace-on-conflict keys on. The flag
            // and numeric columns default to 0 when an insert leaves them out.
            db.execSQL("CREATE TABLE " + RecordingsTable.TABLE_NAME + " ("
                    + "`" + RecordingsTable.ID + "` INTEGER PRIMARY KEY, "
                    + "`" + RecordingsTable.CID + "` TEXT, "
                    + "`" + RecordingsTable.START + "` TEXT, "
                    + "`" + RecordingsTable.END + "` TEXT, "
                    + "`" + RecordingsTable.EPISODE_TITLE + "` TEXT, "
                    + "`" + RecordingsTable.TITLE + "` TEXT, "
                    + "`" + RecordingsTable.IMAGE_URL + "` TEXT, "
                    + "`" + RecordingsTable.IMAGE_URL_LARGE + "` TEXT, "
                    + "`" + RecordingsTable.LEVEL + "` TEXT, "
                    + "`" + RecordingsTable.PARTIAL + "` INTEGER NOT NULL DEFAULT 0, "
                    + "`" + RecordingsTable.POSITION + "` TEXT, "
                    + "`" + RecordingsTable.PROGRAM_ID + "` INTEGER NOT NULL DEFAULT 0, "
                    + "`" + RecordingsTable.IMAGE_TOKEN + "` TEXT, "
                    + "`" + RecordingsTable.START_MILLIS + "` INTEGER NOT NULL DEFAULT 0, "
                    + "`" + RecordingsTable.TV_SERIES_ID + "` INTEGER NOT NULL DEFAULT 0, "
                    + "`" + RecordingsTable.SERIES_RECORDING_ELIGIBLE + "` INTEGER NOT NULL DEFAULT 0, "
                    + "`" + RecordingsTable.EXPIRATION + "` TEXT)");
            // Indexes program_id because per-program URIs and updateRecording's delete filter on
            // that column.
            db.execSQL("CREATE INDEX recordings_program_id ON " + RecordingsTable.TABLE_NAME
                    + " (`" + RecordingsTable.PROGRAM_ID + "`)");
        }

        /**
         * The table is only a copy of the server's playlist, so an upgrade starts it afresh.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every stored row is lost; onCreate then builds the current schema in the same
            // database.
            db.execSQL("DROP TABLE IF EXISTS " + RecordingsTable.TABLE_NAME);
            onCreate(db);
        }
    }
}
