/*
 * Exposes the module's fragment as a BaseFragment, for code that asks for the host by that type.
 */
package com.lanvonex.core.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.lanvonex.core.fragment.BaseFragment;

public final class FragmentHostFactory implements Factory<BaseFragment> {
    private final FragmentModule module;

    public FragmentHostFactory(FragmentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public BaseFragment get() {
        return provideHostActivity();
    }

    public BaseFragment provideHostActivity() {
        // FragmentModule.getHostActivity casts its fragment, so a fragment that is not a
        // BaseFragment throws ClassCastException here, and a null fragment fails checkNotNull.
        return Preconditions.checkNotNull(
                module.getHostActivity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BaseFragment> create(FragmentModule module) {
        return new FragmentHostFactory(module);
    }
}
