/*
 * Drives a CollectionLoaderCallbacks in one of two modes. With a LoaderManager, the loader is
 * restarted on each load and destroyed by id. Without one, this class creates, registers and
 * resets CursorLoaders itself. In both modes finished cursors reach the callbacks' onLoadFinished,
 * and this object, set as the callbacks' listener, receives onCollectionChanged.
 */
package com.lanvonex.core.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

public abstract class LoaderBase<COLLECTION> implements CollectionLoaderCallbacks.CollectionChangeListener<COLLECTION> {

    private final CollectionLoaderCallbacks<COLLECTION> callbacks;
    private final LoaderManager loaderManager;

    private android.support.v4.content.Loader<Cursor> cursorLoader;
    private android.support.v4.content.Loader.OnLoadCompleteListener<Cursor> loaderCallbacks;
    protected final Context context;

    LoaderBase(Context context, LoaderManager loaderManager, int loaderId) {
        this.context = context;

        this.loaderManager = loaderManager;
        // createCallbacks is a subclass method called here, before subclass field initializers
        // run, so it must not use subclass fields.
        this.callbacks = createCallbacks(loaderId);
        this.callbacks.setListener(this);
    }

    LoaderBase(Context context, int loaderId) {
        this.context = context;

        this.loaderManager = null;
        this.callbacks = createCallbacks(loaderId);
        this.callbacks.setListener(this);

        // Only the direct mode needs this forwarder; with a LoaderManager it stays null and is
        // never used.
        this.loaderCallbacks = new android.support.v4.content.Loader.OnLoadCompleteListener<Cursor>() {
            @Override
            public void onLoadComplete(android.support.v4.content.Loader<Cursor> loader, Cursor data) {
                callbacks.onLoadFinished(loader, data);
            }
        };
    }

    /**
     * Load data with default parameters.
     */
    public void load() {
        startLoading(new Bundle());
    }

    /**
     * Start loading with given arguments.
     */
    protected void startLoading(Bundle arguments) {
        if (loaderManager != null) {
            // restartLoader drops any earlier load for this id and starts a new one with the given
            // arguments.
            loaderManager.restartLoader(callbacks.getId(), arguments, this.callbacks);
        } else {
            // The previous cursor loader, if any, is reset and unregistered before being replaced.
            if (cursorLoader != null) {
                callbacks.onLoaderReset(cursorLoader);
                cursorLoader.unregisterListener(loaderCallbacks);
                cursorLoader.reset();
            }
            cursorLoader = callbacks.createLoader(arguments);
            // Registered under the callbacks' id so the id check in onLoadFinished accepts the
            // result; a Loader takes only one listener, which is why the old one is unregistered
            // above.
            cursorLoader.registerListener(callbacks.getId(), loaderCallbacks);
            cursorLoader.startLoading();
        }
    }

    protected abstract CollectionLoaderCallbacks<COLLECTION> createCallbacks(int loaderId);

    /**
     * Destroy loader.
     */
    public void destroy() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(callbacks.getId());
        } else if (cursorLoader != null) {
            callbacks.onLoaderReset(cursorLoader);
            cursorLoader.unregisterListener(loaderCallbacks);
            cursorLoader.reset();
        }
    }

    protected COLLECTION getCollection() {
        return callbacks.getCollection();
    }
}
