/*
 * Supplies a RecordingsLoader by reading a Context from contextProvider and passing it to
 * AppModule2.provideLayoutHelper. get() and provideSettings() do the same work, and nothing is
 * cached between calls.
 */
package com.lanvonex.core.di.app;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.lanvonex.core.loader.RecordingsLoader;

public final class ContextBoundFactory implements Factory<RecordingsLoader> {
    private final AppModule2 module;

    private final Provider<Context> contextProvider;

    public ContextBoundFactory(AppModule2 module, Provider<Context> contextProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
        // stored and fails later, inside get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public RecordingsLoader get() {
        return provideSettings();
    }

    public RecordingsLoader provideSettings() {
        return Preconditions.checkNotNull(
                module.provideLayoutHelper(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RecordingsLoader> create(AppModule2 module, Provider<Context> contextProvider) {
        return new ContextBoundFactory(module, contextProvider);
    }
}
