/*
 * Adapts LoaderManager cursor callbacks into a typed collection. Subclasses supply the cursor
 * loader and the mapping from cursor to collection, and each finished load for the matching id
 * replaces the held collection and reports the old and new ones to the listener.
 */
package com.lanvonex.core.loader;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

/**
 * Collection loader callbacks that uses {@link Cursor} as input data.
 */
abstract class CollectionLoaderCallbacks<COLLECTION> implements LoaderManager.LoaderCallbacks<Cursor> {

    private final int id;
    private CollectionChangeListener<COLLECTION> listener;
    private COLLECTION collection;

    public interface CollectionChangeListener<COLLECTION> {
        void onCollectionChanged(COLLECTION oldCollection, COLLECTION newCollection);
    }

    /**
     * Callbacks loader to listen loader callbacks.
     *
     * @param id id from created loader.
     */
    CollectionLoaderCallbacks(int id) {
        this.id = id;
        // createCollection is called from this constructor, before any subclass constructor body
        // runs, so implementations must handle a null cursor and not rely on subclass fields.
        this.collection = createCollection(null);
    }

    /**
     * Returns id of loader.
     */
    int getId() {
        return id;
    }

    public COLLECTION getCollection() {
        return collection;
    }

    /**
     * Sets listener which will be notified when collection change is done.
     */
    public void setListener(CollectionChangeListener<COLLECTION> listener) {
        this.listener = listener;
    }

    @Override
    public android.support.v4.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id != this.id) {
            // Ids other than this one get no loader from these callbacks.
            return null;
        }
        return createLoader(args);
    }

    protected abstract android.support.v4.content.Loader<Cursor> createLoader(Bundle args);

    protected abstract COLLECTION createCollection(Cursor data);

    @Override
    public void onLoadFinished(android.support.v4.content.Loader<Cursor> loader, Cursor data) {
        // With no listener set, results are dropped and the collection is not replaced.
        if (loader.getId() != id || listener == null) {
            return;
        }

        COLLECTION oldCollection = collection;
        collection = createCollection(data);
        // The subclass hook runs before the listener, so any state it rebuilds is ready when
        // listeners are told.
        onCollectionLoaded(collection);
        listener.onCollectionChanged(oldCollection, collection);
    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader<Cursor> loader) {
        // Do nothing.
    }

    protected void onCollectionLoaded(COLLECTION collection) {
    }
}
