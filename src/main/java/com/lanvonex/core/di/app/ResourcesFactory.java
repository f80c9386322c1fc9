/*
 * Produces Resources by asking contextProvider for a Context on each get() and handing it to
 * AppModule2.provideResources, which turns a null result into a NullPointerException carrying the
 * message below.
 */
package com.lanvonex.core.di.app;

import android.content.Context;
import android.content.res.Resources;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesFactory implements Factory<Resources> {
    private final AppModule2 module;

    private final Provider<Context> contextProvider;

    public ResourcesFactory(AppModule2 module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public Resources get() {
        return provideResources();
    }

    public Resources provideResources() {
        // Dagger's Preconditions.checkNotNull throws NullPointerException with this message when
        // the module returns null, so callers never receive a null Resources.
        return Preconditions.checkNotNull(
                module.provideResources(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Resources> create(AppModule2 module, Provider<Context> contextProvider) {
        return new ResourcesFactory(module, contextProvider);
    }
}
