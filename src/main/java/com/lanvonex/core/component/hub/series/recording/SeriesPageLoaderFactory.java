/*
 * Builds SeriesPageLoader instances for dependency injection from five providers. Every get or
 * create call asks each provider for a value and constructs a new loader. No loader is cached
 * here, and the SeriesPage used is whatever its provider returns at that moment.
 */
package com.lanvonex.core.component.hub.series.recording;

import dagger.internal.Factory;

import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.component.hub.collection.RecordingPlayingStateSource;
import com.lanvonex.core.component.hub.series.SeriesPage;
import com.lanvonex.core.component.hub.series.SeriesRepository2;
import com.lanvonex.core.component.hub.series.SeriesViewStateMapper;
import com.lanvonex.core.component.hub.series.SeriesRepository2;

import javax.inject.Provider;

public final class SeriesPageLoaderFactory implements Factory<SeriesPageLoader> {
    private final Provider<SeriesPage> seriesPage;
    private final Provider<SeriesRepository2> seriesZapiDataSource;
    private final Provider<SeriesViewStateMapper> seriesViewStateFactory;
    private final Provider<ChannelRepository> channelRepositoryProvider;
    private final Provider<RecordingPlayingStateSource> isRecordingPlayingDataSource;

    @Override
    public SeriesPageLoader get() {
        return create();
    }

    /**
     * The asserts run only when assertions are enabled; otherwise a null provider fails later,
     * when create calls it.
     */
    public SeriesPageLoaderFactory(Provider<SeriesPage> seriesPage, Provider<SeriesRepository2> seriesZapiDataSource, Provider<SeriesViewStateMapper> seriesViewStateFactory, Provider<ChannelRepository> channelRepositoryProvider, Provider<RecordingPlayingStateSource> isRecordingPlayingDataSource) {
        assert seriesPage != null;
        this.seriesPage = seriesPage;
        assert seriesZapiDataSource != null;
        this.seriesZapiDataSource = seriesZapiDataSource;
        assert seriesViewStateFactory != null;
        this.seriesViewStateFactory = seriesViewStateFactory;
        assert channelRepositoryProvider != null;
        this.channelRepositoryProvider = channelRepositoryProvider;
        assert isRecordingPlayingDataSource != null;
        this.isRecordingPlayingDataSource = isRecordingPlayingDataSource;
    }

    /**
     * Provider order matches the loader's constructor: page, series repository, view-state mapper,
     * channel repository, recording-state source. That constructor rejects any null value a
     * provider returns.
     */
    public SeriesPageLoader create() {
        return new SeriesPageLoader(this.seriesPage.get(),
                this.seriesZapiDataSource.get(),
                this.seriesViewStateFactory.get(),
                this.channelRepositoryProvider.get(),
                this.isRecordingPlayingDataSource.get());
    }

    /**
     * Static entry point that only wraps the providers; no loader is built until get or create is
     * called.
     */
    public static Factory<SeriesPageLoader> create(Provider<SeriesPage> seriesPage, Provider<SeriesRepository2> seriesZapiDataSource, Provider<SeriesViewStateMapper> seriesViewStateFactory, Provider<ChannelRepository> channelRepositoryProvider, Provider<RecordingPlayingStateSource> isRecordingPlayingDataSource) {
        return new SeriesPageLoaderFactory(seriesPage, seriesZapiDataSource, seriesViewStateFactory, channelRepositoryProvider, isRecordingPlayingDataSource);
    }
}
