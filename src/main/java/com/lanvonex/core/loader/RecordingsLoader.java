/*
 * Loads recordings from the recordings content URI under loader id 102 and indexes them by program
 * id. Each change from the callbacks rebuilds the index, keeps a snapshot of the previous one, and
 * hands the new list with both maps to every observer. The Context-only constructor runs in direct
 * mode and loads at once; the LoaderManager constructor waits for load.
 */
package com.lanvonex.core.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.facebook.common.internal.Preconditions;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.provider.RecordingContract;
import com.lanvonex.core.provider.RecordingCursorMapper;
import com.lanvonex.core.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordingsLoader extends LoaderBase<List<RecordingInfo>> {

    public static final String TAG = "h";

    private final List<RecordingsObserver> observers = new ArrayList<>();

    @SuppressLint("UseSparseArrays")
    private final Map<Long, RecordingInfo> recordings = new HashMap<>();

    public RecordingsLoader(Context context) {
        super(context, 102);
        load();
    }

    public RecordingsLoader(Context context, LoaderManager loaderManager) {
        super(context, loaderManager, 102);
    }

    /**
     * Load data with default parameters.
     */
    @Override
    public void load() {
        startLoading(createArgs(RecordingContract.RecordingsTable.CONTENT_URI));
    }

    @Override
    protected CollectionLoaderCallbacks<List<RecordingInfo>> createCallbacks(int loaderId) {
        return new CollectionLoaderCallbacks<List<RecordingInfo>>(loaderId) {
            @Override
            protected android.support.v4.content.Loader<Cursor> createLoader(Bundle args) {
                Logger.debug(TAG, "create cursorloader");
                // Only the uri from the arguments is used: all columns, no selection and the
                // provider's default order.
                return new android.support.v4.content.CursorLoader(
                        context,
                        (Uri) args.getParcelable("uri"),
                        null,
                        null,
                        null,
                        null);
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

    public void addObserver(RecordingsObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(RecordingsObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onCollectionChanged(List<RecordingInfo> oldCollection, List<RecordingInfo> newCollection) {

        // The old snapshot is built before the index is cleared, so observers get both versions.
        Map<Long, RecordingInfo> oldRecordings = new android.support.v4.util.ArrayMap<>();
        putRecordings(oldCollection, oldRecordings);
        recordings.clear();
        putRecordings(newCollection, recordings);
        notifyObservers(newCollection, oldRecordings);
    }

    private void putRecordings(List<RecordingInfo> collection, Map<Long, RecordingInfo> recordings) {
        if (collection == null) {
            return;
        }
        for (RecordingInfo ri : collection) {
            // Later duplicates overwrite earlier ones; program ids 5, 0, 5 leave one entry, the
            // third recording, and getCount returns 1.
            if (ri.getProgramId() > 0L) {
                recordings.put(ri.getProgramId(), ri);
            }
        }
    }

    private void notifyObservers(List<RecordingInfo> newCollection, Map<Long, RecordingInfo> oldRecordings) {
        // The list is iterated directly, so observers must not add or remove observers inside
        // onRecordingsChanged, and an observer added twice is called twice.
        for (RecordingsObserver observer : observers) {
            // newCollection is the full list, including recordings left out of the index.
            observer.onRecordingsChanged(newCollection, oldRecordings, recordings);
        }
    }

    public RecordingInfo getRecording(long pid) {
        return recordings.get(pid);
    }

    public Collection<RecordingInfo> getRecordings() {
        // A live view of the index, so it changes after the next load.
        return recordings.values();
    }

    @Override
    public void destroy() {
        super.destroy();
        recordings.clear();
    }

    public int getCount() {
        return recordings.size();
    }

    /**
     * Both createLoader implementations read the uri from the key set here.
     */
    protected Bundle createArgs(Uri uri) {
        Bundle arguments = new Bundle();
        // The uri is passed through Preconditions.checkNotNull before it is stored in the bundle.
        arguments.putParcelable("uri", Preconditions.checkNotNull(uri));
        return arguments;
    }

    public interface RecordingsObserver {
        void onRecordingsChanged(List<RecordingInfo> recordings,
                                 Map<Long, RecordingInfo> oldRecordings,
                                 Map<Long, RecordingInfo> currentRecordings);
    }
}
