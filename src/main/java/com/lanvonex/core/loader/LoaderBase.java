package com.lanvonex.core.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.v;

/**
 * Runs a cursor load either through a loader manager or, when none is given, by driving the cursor
 * loader directly.
 */
public abstract class LoaderBase<COLLECTION> implements CollectionLoaderCallbacks.CollectionChangeListener<COLLECTION> {

    private final CollectionLoaderCallbacks<COLLECTION> callbacks;
    private final v loaderManager;

    private android.support.v4.a.e<Cursor> cursorLoader;
    private android.support.v4.a.e.c_2<Cursor> loaderCallbacks;
    protected final Context context;

    LoaderBase(Context context, v loaderManager, int loaderId) {
        this.context = context;

        this.loaderManager = loaderManager;
        this.callbacks = createCallbacks(loaderId);
        this.callbacks.setListener(this);
    }

    /**
     * Constructor for use without a loader manager; results are forwarded straight to the
     * callbacks.
     */
    LoaderBase(Context context, int loaderId) {
        this.context = context;

        this.loaderManager = null;
        this.callbacks = createCallbacks(loaderId);
        this.callbacks.setListener(this);

        this.loaderCallbacks = new android.support.v4.a.e.c_2<Cursor>() {
            @Override
            public void a(android.support.v4.a.e<Cursor> loader, Cursor data) {
                callbacks.a(loader, data);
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
        // With a manager, the callbacks create the loader; without one, a new cursor loader is
        // built on each call.
        if (loaderManager != null) {
            loaderManager.b(callbacks.getId(), arguments, this.callbacks);
        } else {
            // The previous cursor loader, if any, is replaced without being unregistered or
            // stopped.
            cursorLoader = callbacks.createLoader(arguments);
            cursorLoader.a(callbacks.getId(), loaderCallbacks);
            cursorLoader.r();
        }
    }

    protected abstract CollectionLoaderCallbacks<COLLECTION> createCallbacks(int loaderId);

    /**
     * Destroy loader.
     */
    public void destroy() {
        // Destroys only the loader that actually exists; nothing happens if a manager-less loader
        // never started.
        if (loaderManager != null) {
            loaderManager.a(callbacks.getId());
        } else if (cursorLoader != null) {
            callbacks.a(cursorLoader);
            cursorLoader.a(loaderCallbacks);
            cursorLoader.x();
        }
    }

    protected COLLECTION getCollection() {
        return callbacks.getCollection();
    }
}
