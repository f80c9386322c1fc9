package com.lanvonex.core.di.component;

import android.support.v4.app.LoaderManager;

import a.a.b_2;
import a.a.d;

/**
 * Returns the fragment's LoaderManager, read from FragmentModule on each get().
 */
public final class LoaderManagerFactory implements b_2<LoaderManager> {
    private final FragmentModule module;

    public LoaderManagerFactory(FragmentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LoaderManager get() {
        return provideLoaderManager();
    }

    /**
     * Not cached; the fragment is asked on every call.
     */
    public LoaderManager provideLoaderManager() {
        return d.a(
                module.getLoaderManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<LoaderManager> create(FragmentModule module) {
        return new LoaderManagerFactory(module);
    }
}
