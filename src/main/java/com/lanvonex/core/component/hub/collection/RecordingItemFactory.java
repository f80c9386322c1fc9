/*
 * Dagger factory that builds a TeaserRecordingMapper. Each get or create call asks the provider
 * for a SeriesRecordingStatus, so each mapper receives whatever instance the provider returns at
 * that moment.
 */
package com.lanvonex.core.component.hub.collection;

import com.lanvonex.core.component.recording.series.SeriesRecordingStatus;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecordingItemFactory implements Factory<TeaserRecordingMapper> {
    private final Provider<SeriesRecordingStatus> recordingProvider;

    @Override
    public TeaserRecordingMapper get() {
        return create();
    }

    public RecordingItemFactory(Provider<SeriesRecordingStatus> recordingProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider is stored
        // and fails later in create.
        assert recordingProvider != null;
        this.recordingProvider = recordingProvider;
    }

    public TeaserRecordingMapper create() {
        return new TeaserRecordingMapper(recordingProvider.get());
    }

    public static Factory<TeaserRecordingMapper> factory(Provider<SeriesRecordingStatus> recordingProvider) {
        return new RecordingItemFactory(recordingProvider);
    }
}
