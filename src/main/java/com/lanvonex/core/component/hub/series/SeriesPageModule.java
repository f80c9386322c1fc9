/*
 * Dagger module holding the one SeriesPage passed at construction. Every createSeriesPresenter
 * call builds a new SeriesRepository from that page and the three passed-in collaborators.
 */
package com.lanvonex.core.component.hub.series;

import com.lanvonex.core.channel.ChannelRepository;

public final class SeriesPageModule {

    private final SeriesPage seriesPage;

    /**
     * Returns whatever page the constructor received; a null here makes SeriesPageFactory.get()
     * throw.
     */
    public final SeriesPage getSeriesPage() {
        return seriesPage;
    }

    public SeriesPageModule(SeriesPage seriesPage) {
        this.seriesPage = seriesPage;
    }

    public final SeriesRepository createSeriesPresenter(SeriesRepository2 seriesZapiDataSource, SeriesViewStateMapper seriesViewStateFactory, ChannelRepository channelsDataSource) {
        return new SeriesRepository(seriesPage, seriesZapiDataSource, seriesViewStateFactory, channelsDataSource);
    }
}
