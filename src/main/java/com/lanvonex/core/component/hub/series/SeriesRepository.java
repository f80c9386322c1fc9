/*
 * Builds a SeriesViewState for the current page in two dependent steps: it fetches the series from
 * seriesZapiDataSource, then looks up the channel for the cid carried in that response.
 * SeriesZipper pairs the two results, and seriesViewStateFactory maps them into season view states
 * and the series view state. The returned Single sets no schedulers of its own. It fails if either
 * the series fetch or the channel lookup fails.
 */
package com.lanvonex.core.component.hub.series;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.service.response.Series;
import com.lanvonex.core.service.response.SeriesResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class SeriesRepository {
    private final SeriesPage seriesPage;
    private final SeriesRepository2 seriesZapiDataSource;
    private final SeriesViewStateMapper seriesViewStateFactory;
    private final ChannelRepository channelsDataSource;

    public SeriesRepository(SeriesPage seriesPage, SeriesRepository2 seriesZapiDataSource, SeriesViewStateMapper seriesViewStateFactory, ChannelRepository channelsDataSource) {
        this.seriesPage = seriesPage;
        this.seriesZapiDataSource = seriesZapiDataSource;
        this.seriesViewStateFactory = seriesViewStateFactory;
        this.channelsDataSource = channelsDataSource;
    }

    public final Single<SeriesViewState> fetchSeries() {
        // The seriesId, cid and recordings-only flag come from the page. The trailing null, null, false
        // are fixed arguments.
        Single<SeriesViewState> seriesSingle = this.seriesZapiDataSource.getSeries(this.seriesPage.getSeriesId(), this.seriesPage.getCid(), this.seriesPage.isRecordingsOnly(), null, null, false).flatMap(new Function<SeriesResponse, SingleSource<SeriesViewState>>(){

            @Override
            public final SingleSource<SeriesViewState> apply(SeriesResponse seriesResponse) {
                Single<SeriesResponse> seriesResponseSingle = Single.just(seriesResponse);
                // The channel lookup sits inside flatMap because it needs the cid from the
                // response. Single.just wraps the response so that zipWith can pair it with the
                // channel once that lookup succeeds.
                Single<Pair<SeriesResponse, ChannelData>> zipped = seriesResponseSingle.zipWith(SeriesRepository.this.channelsDataSource.getChannelByCid(seriesResponse.getSeries().getCid()), new SeriesZipper());
                return zipped.map(new Function<Pair<SeriesResponse, ChannelData>, SeriesViewState>(){

                    @Override
                    public final SeriesViewState apply(Pair<SeriesResponse, ChannelData> it) {
                        Series series = it.getFirst().getSeries();
                        ChannelData channelData = it.getSecond();
                        // Copied into a mutable list so that an entry can be appended. For
                        // example, seasons [1, 2, 3] become [1, 2, 3, -1], giving four season view
                        // states in that order.
                        List<Integer> seasonNumbers = CollectionsKt.toMutableList(series.getSeasonNumbers());
                        // one extra entry with season number -1 after the real seasons
                        seasonNumbers.add(-1);
                        Iterable<Integer> iterable = seasonNumbers;
                        // The initial capacity is the list size here, because
                        // collectionSizeOrDefault returns the size of any Collection and uses 10
                        // only for other iterables.
                        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        Iterator<Integer> iterator = iterable.iterator();
                        while (iterator.hasNext()) {
                            int seasonNumber = iterator.next();
                            collection.add(SeriesRepository.this.seriesViewStateFactory.createSeasonViewState(seasonNumber));
                        }
                        List seasonViewStates = (List)collection;
                        // seriesId comes from the page, while cid comes from the response.
                        return SeriesRepository.this.seriesViewStateFactory.createSeriesViewState(SeriesRepository.this.seriesPage.getSeriesId(), series.getCid(), channelData, series.getTitle(), series.getImageToken(), series.getSeriesRecordingActive(), series.getCurrentSeasonNumber(), seasonViewStates, series.isSeriesEligibleToBeRecorded());
                    }
                });
            }
        });
        return seriesSingle;
    }

}
