/*
 * Dagger factory for RecordingPlayingStateSource. Each get or create call pulls the data source,
 * watch manager and local repository from their providers and passes them to the constructor in
 * that order. Whether repeated calls share instances depends only on how those providers are
 * scoped.
 */
package com.lanvonex.core.component.hub.collection;

import com.lanvonex.core.component.ads.recordings.LocalRecordingRepository;
import com.lanvonex.core.component.recording.RecordingDataSource;
import com.lanvonex.core.service.retrofit.WatchManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecordingPlayingStateSourceFactory implements Factory<RecordingPlayingStateSource> {
    private final Provider<RecordingDataSource> recordingDataSourceProvider;
    private final Provider<WatchManager> watchManagerProvider;
    private final Provider<LocalRecordingRepository> localRecordingRepositoryProvider;

    @Override
    public RecordingPlayingStateSource get() {
        return create();
    }

    public RecordingPlayingStateSourceFactory(Provider<RecordingDataSource> recordingDataSourceProvider,
            Provider<WatchManager> watchManagerProvider,
            Provider<LocalRecordingRepository> localRecordingRepositoryProvider) {
        // These asserts run only with assertions enabled. Without them, a null provider is stored
        // and surfaces as an exception in create.
        assert recordingDataSourceProvider != null;
        this.recordingDataSourceProvider = recordingDataSourceProvider;
        assert watchManagerProvider != null;
        this.watchManagerProvider = watchManagerProvider;
        assert localRecordingRepositoryProvider != null;
        this.localRecordingRepositoryProvider = localRecordingRepositoryProvider;
    }

    public RecordingPlayingStateSource create() {
        // Argument order must match the constructor's parameter order, which rejects any null
        // result.
        return new RecordingPlayingStateSource(recordingDataSourceProvider.get(), watchManagerProvider.get(), localRecordingRepositoryProvider.get());
    }

    public static Factory<RecordingPlayingStateSource> factory(Provider<RecordingDataSource> recordingDataSourceProvider,
            Provider<WatchManager> watchManagerProvider,
            Provider<LocalRecordingRepository> localRecordingRepositoryProvider) {
        return new RecordingPlayingStateSourceFactory(recordingDataSourceProvider, watchManagerProvider, localRecordingRepositoryProvider);
    }
}
