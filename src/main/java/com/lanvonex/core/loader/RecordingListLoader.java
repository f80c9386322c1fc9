/*
 * Loads recordings through a LoaderManager like RecordingsLoader, but passes the selection,
 * selection arguments and sort order from the argument Bundle into its CursorLoader. Each public
 * load method builds that Bundle with buildArgs and restarts the loader. The mapped recordings
 * then flow through RecordingsLoader's change handling to its observers.
 */
package com.lanvonex.core.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.provider.RecordingContract;
import com.lanvonex.core.provider.RecordingCursorMapper;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class RecordingListLoader extends RecordingsLoader {

    public static final String TAG = "f";

    /**
     * Used only to test selection and sort order for blankness; it is assigned after the super
     * constructor has already created the callbacks.
     */
    private final StringProvider provider;

    public RecordingListLoader(Context context, LoaderManager loaderManager, StringProvider provider) {
        super(context, loaderManager);
        this.provider = provider;
    }

    @Override
    protected CollectionLoaderCallbacks<List<RecordingInfo>> createCallbacks(int loaderId) {
        return new CollectionLoaderCallbacks<List<RecordingInfo>>(loaderId) {

            @Override
            protected android.support.v4.content.Loader<Cursor> createLoader(Bundle args) {
                Logger.debug(TAG, "create cursorloader");

                // Keys that buildArgs left out read as null, so the query then has no selection,
                // no arguments or the provider's default order.
                return new android.support.v4.content.CursorLoader(
                        context,
                        (Uri) args.getParcelable("uri"),
                        null,
                        args.getString("selection"),
                        args.getStringArray("selection_args"),
                        args.getString("sortOrder"));
            }

            @Override
            protected List<RecordingInfo> createCollection(Cursor data) {
                Logger.debug(TAG, "create collection");

                if (data == null) {
                    return new ArrayList<>();
                }
                return new RecordingCursorMapper(data).extractRecordings();
            }

        };
    }

    @Override
    public void load() {
        // Replaces the base load: all recordings, newest start first by the start column.
        loadQuery(RecordingContract.RecordingsTable.CONTENT_URI, null, "start DESC");
    }

    public void loadRecording(Long recordingId) {
        // The Long is unboxed, so a null id throws NullPointerException before any load starts.
        loadQuery(RecordingContract.RecordingsTable.getRecordingUri(recordingId.longValue()), null, "start DESC");
    }

    /**
     * @param selection     selection clause
     * @param sortOrder     sort order
     */
    public void loadWithSelection(String selection, String sortOrder) {
        startLoading(buildArgs(RecordingContract.RecordingsTable.CONTENT_URI, selection, sortOrder, null));
    }

    /**
     * @param selection     selection clause
     * @param selectionArgs values for the selection, e.g. used together with {@code IN(?, ?)}
     */
    public void loadWithSelectionArgs(String selection, String[] selectionArgs) {
        startLoading(buildArgs(RecordingContract.RecordingsTable.CONTENT_URI, selection, null, selectionArgs));
    }

    private void loadQuery(Uri uri, String selection, String sortarder) {
        startLoading(buildArgs(uri, selection, sortarder, null));
    }

    private Bundle buildArgs(Uri uri, String selection, String sortarder, String[] selectionArgs) {
        Bundle arguments = createArgs(uri);
        // Blank values are left out of the Bundle; loadWithSelection with a blank selection and
        // start DESC yields only uri and sortOrder.
        if (!provider.isBlank(selection)) {
            arguments.putString("selection", selection);
        }
        // An empty array is treated like null.
        if (selectionArgs != null && selectionArgs.length > 0) {
            arguments.putStringArray("selection_args", selectionArgs);
        }
        if (!provider.isBlank(sortarder)) {
            arguments.putString("sortOrder", sortarder);
        }
        return arguments;
    }
}
