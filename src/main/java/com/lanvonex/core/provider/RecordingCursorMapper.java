/*
 * Turns each row of a recordings cursor into a RecordingInfo, looking every column up by name. The
 * order of columns in the projection therefore does not matter, but every column read here must be
 * present. It also reads the single integer of a count query. Each call starts by moving to the
 * first row, so the mapper never depends on where the cursor was left.
 */
package com.lanvonex.core.provider;

import android.database.Cursor;

import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.provider.RecordingContract.RecordingsTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads recording rows, or the single row of a count query, from a cursor of the recordings
 * provider. The cursor is left open; its owner closes it.
 */
public final class RecordingCursorMapper {

    private final Cursor cursor;

    public RecordingCursorMapper(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * One RecordingInfo per row, in cursor order. An empty cursor gives an empty list.
     */
    public List<RecordingInfo> getRecordingsList() {
        // Sizes the list to the row count up front, so adding rows never grows it.
        final List<RecordingInfo> recordings = new ArrayList<>(cursor.getCount());
        // moveToFirst returns false on an empty cursor, which skips the do-while. Without this
        // check the loop would read a row that does not exist.
        if (cursor.moveToFirst()) {
            do {
                recordings.add(readRecording());
            } while (cursor.moveToNext());
        }
        return recordings;
    }

    public List<RecordingInfo> extractRecordings() {
        return getRecordingsList();
    }

    /**
     * The number held by a cursor made with RecordingCountQuery.PROJECTION; 0 when it has no row.
     */
    public int recordingNumber() {
        // Reads column 0, not the COUNT alias, so it relies on the count being the first projected
        // column.
        return cursor.moveToFirst() ? cursor.getInt(0) : 0;
    }

    /**
     * getColumnIndexOrThrow makes a missing column fail with IllegalArgumentException instead of
     * reading a wrong index. The arguments are positional and must follow RecordingInfo's
     * constructor order. The two flag columns are stored as integers, and any non-zero value maps
     * to true.
     */
    private RecordingInfo readRecording() {
        return new RecordingInfo(
                cursor.getLong(cursor.getColumnIndexOrThrow(RecordingsTable.ID)),
                getString(RecordingsTable.CID),
                getString(RecordingsTable.START),
                getString(RecordingsTable.END),
                cursor.getLong(cursor.getColumnIndexOrThrow(RecordingsTable.PROGRAM_ID)),
                getString(RecordingsTable.TITLE),
                getString(RecordingsTable.EPISODE_TITLE),
                getString(RecordingsTable.IMAGE_URL),
                getString(RecordingsTable.IMAGE_URL_LARGE),
                getString(RecordingsTable.POSITION),
                cursor.getInt(cursor.getColumnIndexOrThrow(RecordingsTable.PARTIAL)) != 0,
                getString(RecordingsTable.LEVEL),
                getString(RecordingsTable.IMAGE_TOKEN),
                cursor.getInt(cursor.getColumnIndexOrThrow(RecordingsTable.TV_SERIES_ID)),
                cursor.getInt(cursor.getColumnIndexOrThrow(RecordingsTable.SERIES_RECORDING_ELIGIBLE)) != 0,
                getString(RecordingsTable.EXPIRATION));
    }

    private String getString(String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
