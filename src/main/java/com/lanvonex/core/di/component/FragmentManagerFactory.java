/*
 * Supplies the FragmentManager that the module's fragment belongs to, read from
 * fragment.getFragmentManager() on each get().
 */
package com.lanvonex.core.di.component;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentManagerFactory implements Factory<FragmentManager> {
    private final FragmentModule module;

    public FragmentManagerFactory(FragmentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public FragmentManager get() {
        return provideFragmentManager();
    }

    public FragmentManager provideFragmentManager() {
        // A support Fragment returns null from getFragmentManager while it is not attached, and
        // checkNotNull then throws NullPointerException, so resolve this only while the fragment
        // is attached.
        return Preconditions.checkNotNull(
                module.getFragmentManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FragmentManager> create(FragmentModule module) {
        return new FragmentManagerFactory(module);
    }
}
