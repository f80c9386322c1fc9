package com.lanvonex.core.di.component;

import android.support.v4.app.FragmentManager;

import a.a.b_2;
import a.a.d;

/**
 * Resolves the fragment's child FragmentManager on each get(), so the result follows the
 * fragment's state at that moment.
 */
public final class ChildFragmentManagerFactory implements b_2<FragmentManager> {
    private final FragmentModule module;

    public ChildFragmentManagerFactory(FragmentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public FragmentManager get() {
        return provideChildFragmentManager();
    }

    /**
     * Not cached, because the fragment's child manager is read when this is called.
     */
    public FragmentManager provideChildFragmentManager() {
        return d.a(
                module.getChildFragmentManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<FragmentManager> create(FragmentModule module) {
        return new ChildFragmentManagerFactory(module);
    }
}
