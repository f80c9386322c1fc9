/*
 * Builds the LanvonexRoomDatabase through AppModule2.provideDatabase with the Context that is
 * current at each get(). This factory keeps no instance, so whether callers share one database
 * depends on the module or on whatever wraps the factory.
 */
package com.lanvonex.core.di.app;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.lanvonex.core.room.LanvonexRoomDatabase;

public final class RoomDatabaseFactory implements Factory<LanvonexRoomDatabase> {
    private final AppModule2 module;

    private final Provider<Context> contextProvider;

    public RoomDatabaseFactory(AppModule2 module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public LanvonexRoomDatabase get() {
        return provideRoomDatabase();
    }

    public LanvonexRoomDatabase provideRoomDatabase() {
        // A null from provideDatabase becomes a NullPointerException here, so a null database
        // never reaches a caller.
        return Preconditions.checkNotNull(
                module.provideDatabase(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LanvonexRoomDatabase> create(AppModule2 module, Provider<Context> contextProvider) {
        return new RoomDatabaseFactory(module, contextProvider);
    }
}
