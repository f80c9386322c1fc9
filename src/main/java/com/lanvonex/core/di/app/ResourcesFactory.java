package com.lanvonex.core.di.app;

import android.content.Context;
import android.content.res.Resources;

import javax.a.a_2;

import a.a.b_2;
import a.a.d;

/**
 * Wraps AppModule2.provideResources so each get() asks the module again with the Context supplied
 * at that moment.
 */
public final class ResourcesFactory implements b_2<Resources> {
    private final AppModule2 module;

    private final a_2<Context> contextProvider;

    public ResourcesFactory(AppModule2 module, a_2<Context> contextProvider) {
        // Java asserts run only when assertions are enabled, so a null argument may otherwise go
        // unnoticed until get().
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
        return d.a(
                module.provideResources(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static factory with the same arguments as the constructor.
     */
    public static b_2<Resources> create(AppModule2 module, a_2<Context> contextProvider) {
        return new ResourcesFactory(module, contextProvider);
    }
}
