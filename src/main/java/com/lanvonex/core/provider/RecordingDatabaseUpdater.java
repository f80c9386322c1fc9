/*
 * Sends every write through the ContentResolver with the URIs of RecordingContract, so the
 * provider sends change notifications and observers of the table hear of each write. Each method
 * converts RecordingInfo with RecordingDataSource.toContentValues, so all writes use the same
 * column mapping. The methods are static and keep no state. The single-record methods ignore a
 * null recording, while a null list passed to saveRecordings empties the table.
 */
package com.lanvonex.core.provider;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvonex.core.component.recording.RecordingDataSource;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.provider.RecordingContract.RecordingsTable;
import com.lanvonex.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the server's recordings into the recordings provider: one recording, the whole playlist,
 * or nothing at all after a logout.
 */
public class RecordingDatabaseUpdater {
    private static final String TAG = "RecordingDatabaseUpdater";

    /**
     * Adds the recording, or replaces the stored one with the same id.
     */
    public static void saveRecording(@NonNull Context context, RecordingInfo recording) {
        if (recording == null) {
            return;
        }
        // The provider inserts with replace-on-conflict on the id primary key, which turns this
        // insert into an upsert.
        context.getContentResolver().insert(RecordingsTable.CONTENT_URI, RecordingDataSource.toContentValues(recording));
    }

    /**
     * Replaces the stored recording of the same program (its id may have changed with the update);
     * with none stored, the recording is added.
     */
    public static void updateRecording(@NonNull Context context, RecordingInfo recording) {
        if (recording == null) {
            return;
        }
        final ContentResolver contentResolver = context.getContentResolver();
        final ContentValues values = RecordingDataSource.toContentValues(recording);
        // Deleting by program_id first removes the row whose recording id changed. An insert alone
        // would leave both the old and the new row for that program.
        contentResolver.delete(RecordingsTable.CONTENT_URI,
                RecordingsTable.PROGRAM_ID + " = ?", new String[]{String.valueOf(recording.getProgramId())});
        contentResolver.insert(RecordingsTable.CONTENT_URI, values);
    }

    /**
     * Makes the table hold exactly the given recordings, in one batch.
     */
    public static void saveRecordings(@NonNull Context context, List<RecordingInfo> recordings) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // The delete comes first, so the inserts that follow land in an emptied table. With a null
        // list only the delete runs, and the table ends up empty.
        operations.add(ContentProviderOperation.newDelete(RecordingsTable.CONTENT_URI).build());
        if (recordings != null) {
            for (RecordingInfo recording : recordings) {
                operations.add(ContentProviderOperation.newInsert(RecordingsTable.CONTENT_URI)
                        .withValues(RecordingDataSource.toContentValues(recording))
                        .build());
            }
        }
        try {
            // applyBatch runs the operations in list order through the provider. Any failure is
            // only logged, and the method returns normally either way.
            context.getContentResolver().applyBatch(RecordingContract.AUTHORITY, operations);
        } catch (Exception e) {
            Logger.e(TAG, "Exception while saving recordings", e);
        }
    }

    public static void clearRecordings(@NonNull Context context) {
        // The null selection reaches the provider's delete, which substitutes "1"; every row is
        // removed and observers are notified when rows existed.
        context.getContentResolver().delete(RecordingsTable.CONTENT_URI, null, null);
    }
}
