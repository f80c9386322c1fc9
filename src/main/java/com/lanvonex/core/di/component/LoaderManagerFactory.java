/*
 * Supplies the LoaderManager of the module's fragment, fetched anew from
 * fragment.getLoaderManager() on each get().
 */
package com.lanvonex.core.di.component;

import android.support.v4.app.LoaderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoaderManagerFactory implements Factory<LoaderManager> {
    private final FragmentModule module;

    public LoaderManagerFactory(FragmentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LoaderManager get() {
        return provideLoaderManager();
    }

    public LoaderManager provideLoaderManager() {
        // A null LoaderManager from the fragment is turned into a NullPointerException with this
        // message, so it is never returned.
        return Preconditions.checkNotNull(
                module.getLoaderManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoaderManager> create(FragmentModule module) {
        return new LoaderManagerFactory(module);
    }
}
