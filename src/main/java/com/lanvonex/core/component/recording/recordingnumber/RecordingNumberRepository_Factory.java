/*
 * Dagger factory that creates a new RecordingNumberRepository on each get call from the current
 * values of its three providers.
 */
package com.lanvonex.core.component.recording.recordingnumber;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.component.recording.RecordingDataSource;
import com.lanvonex.core.legal.SessionPrefs;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecordingNumberRepository_Factory implements Factory<RecordingNumberRepository> {
    /**
     * One provider per repository constructor argument, so dependencies are fetched only when get
     * is called.
     */
    private final Provider<RecordingDataSource> recordingsDataSourceProvider;
    private final Provider<SessionPrefs> sessionPrefsProvider;
    private final Provider<AppPreferences> appPrefsProvider;

    @Override
    public RecordingNumberRepository get() {
        return createRepository();
    }

    public RecordingNumberRepository_Factory(Provider<RecordingDataSource> recordingsDataSourceProvider, Provider<SessionPrefs> sessionPrefsProvider, Provider<AppPreferences> appPrefsProvider) {
        // Null providers are rejected here only when Java assertions are enabled.
        assert recordingsDataSourceProvider != null;
        this.recordingsDataSourceProvider = recordingsDataSourceProvider;
        assert sessionPrefsProvider != null;
        this.sessionPrefsProvider = sessionPrefsProvider;
        assert appPrefsProvider != null;
        this.appPrefsProvider = appPrefsProvider;
    }

    public RecordingNumberRepository createRepository() {
        // Each call asks every provider again, so repeated get calls return distinct repository
        // instances.
        return new RecordingNumberRepository(recordingsDataSourceProvider.get(), sessionPrefsProvider.get(), appPrefsProvider.get());
    }

    /**
     * Static factory method that takes the same providers in constructor order.
     */
    public static Factory<RecordingNumberRepository> create(Provider<RecordingDataSource> recordingsDataSourceProvider, Provider<SessionPrefs> sessionPrefsProvider, Provider<AppPreferences> appPrefsProvider) {
        return new RecordingNumberRepository_Factory(recordingsDataSourceProvider, sessionPrefsProvider, appPrefsProvider);
    }
}
