/*
 * Hands out the child FragmentManager of the fragment held by FragmentModule, which calls
 * fragment.getChildFragmentManager() each time.
 */
package com.lanvonex.core.di.component;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChildFragmentManagerFactory implements Factory<FragmentManager> {
    private final FragmentModule module;

    public ChildFragmentManagerFactory(FragmentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public FragmentManager get() {
        return provideChildFragmentManager();
    }

    public FragmentManager provideChildFragmentManager() {
        // This call compiles only because the factory sits in the same package as FragmentModule,
        // whose method is package-private.
        return Preconditions.checkNotNull(
                module.getChildFragmentManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FragmentManager> create(FragmentModule module) {
        return new ChildFragmentManagerFactory(module);
    }
}
