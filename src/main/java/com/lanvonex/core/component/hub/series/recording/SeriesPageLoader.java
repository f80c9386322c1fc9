/*
 * Turns a series response, the series' channel and a live stream of recording states into
 * SeriesPageState values for one SeriesPage. loadSeries picks the request from the season, and
 * buildSeriesPage fetches series and channel together. It then switches to the recording-state
 * stream, so each new state list yields a new page state. Episodes are built per program, matched
 * to a recording state by program id and filtered on recordings-only pages. SeriesRecordingData
 * carries the three inputs between pipeline stages.
 */
package com.lanvonex.core.component.hub.series.recording;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.component.hub.collection.IsRecordingPlaying;
import com.lanvonex.core.component.hub.collection.RecordingPlayingStateSource;
import com.lanvonex.core.component.hub.options.ActiveFilters;
import com.lanvonex.core.component.hub.options.HubOptions;
import com.lanvonex.core.component.hub.series.EpisodeViewState;
import com.lanvonex.core.component.hub.series.SeriesPage;
import com.lanvonex.core.component.hub.series.SeriesPageState;
import com.lanvonex.core.component.hub.series.SeriesViewStateMapper;
import com.lanvonex.core.component.hub.series.SeriesRepository2;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.service.response.Series;
import com.lanvonex.core.service.response.SeriesResponse;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesPageLoader {
    /**
     * Supplies the series id, channel id and recordings-only flag used in every request and in
     * episode filtering.
     */
    private final SeriesPage seriesPage;
    private final SeriesRepository2 seriesZapiDataSource;
    private final SeriesViewStateMapper seriesViewStateFactory;
    private final ChannelRepository channelsDataSource;
    private final RecordingPlayingStateSource isRecordingPlayingDataSource;

    public SeriesPageLoader(SeriesPage seriesPage, SeriesRepository2 seriesZapiDataSource, SeriesViewStateMapper seriesViewStateFactory, ChannelRepository channelsDataSource, RecordingPlayingStateSource isRecordingPlayingDataSource) {
        Intrinsics.checkParameterIsNotNull(seriesPage, "seriesPage");
        Intrinsics.checkParameterIsNotNull(seriesZapiDataSource, "seriesZapiDataSource");
        Intrinsics.checkParameterIsNotNull(seriesViewStateFactory, "seriesViewStateFactory");
        Intrinsics.checkParameterIsNotNull(channelsDataSource, "channelsDataSource");
        Intrinsics.checkParameterIsNotNull(isRecordingPlayingDataSource, "isRecordingPlayingDataSource");
        this.seriesPage = seriesPage;
        this.seriesZapiDataSource = seriesZapiDataSource;
        this.seriesViewStateFactory = seriesViewStateFactory;
        this.channelsDataSource = channelsDataSource;
        this.isRecordingPlayingDataSource = isRecordingPlayingDataSource;
    }

    /**
     * A seasonId of -1 requests with no season and the final flag true; any other value is boxed
     * as the season with the flag false, so 3 becomes Integer 3. The seasonId is echoed into every
     * resulting state, -1 included.
     */
    public final  Observable<SeriesPageState> loadSeries(int seasonId, String seriesId) {
        return seasonId == -1
                ? buildSeriesPage(this.seriesZapiDataSource.getSeries(this.seriesPage.getSeriesId(), this.seriesPage.getCid(), this.seriesPage.isRecordingsOnly(), null, seriesId, true), -1)
                : buildSeriesPage(this.seriesZapiDataSource.getSeries(this.seriesPage.getSeriesId(), this.seriesPage.getCid(), this.seriesPage.isRecordingsOnly(), Integer.valueOf(seasonId), seriesId, false), seasonId);
    }

    private  Observable<SeriesPageState> buildSeriesPage(Single<SeriesResponse> seriesResponseSingle, int seasonId) {
        // The series and channel are each fetched once and the zip fails if either fetch fails;
        // its function takes Object arguments, so both are cast back before pairing.
        Observable<SeriesPageState> observable = seriesResponseSingle.zipWith(this.channelsDataSource.getChannelByCid(this.seriesPage.getCid()), new BiFunction<Object, Object, Pair<SeriesResponse, ChannelData>>() {
            @Override
            public final Pair<SeriesResponse, ChannelData> apply(Object response, Object channel) {
                ChannelData channelData = (ChannelData) channel;
                SeriesResponse seriesResponse = (SeriesResponse) response;
                return new Pair<>(seriesResponse, channelData);
            }
        }).flatMapObservable(new Function<Pair<SeriesResponse, ChannelData>, Observable<SeriesRecordingData>>() {
            @Override
            public  Observable<SeriesRecordingData> apply(final Pair<SeriesResponse, ChannelData> seriesResponseAndChannelData) {
                Intrinsics.checkParameterIsNotNull(seriesResponseAndChannelData, "seriesResponseAndChannelData");
                return SeriesPageLoader.this.isRecordingPlayingDataSource.observeRecordingStates().map(new Function<List<IsRecordingPlaying>, SeriesRecordingData>() {
                    @Override
                    public SeriesRecordingData apply(List<IsRecordingPlaying> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        SeriesResponse seriesResponse = seriesResponseAndChannelData.getFirst();
                        ChannelData channelData = seriesResponseAndChannelData.getSecond();
                        Intrinsics.checkExpressionValueIsNotNull(channelData, "seriesResponseAndChannelData.second");
                        return new SeriesRecordingData(seriesResponse, channelData, it);
                    }
                });
            }
        }).map(new Function<SeriesRecordingData, SeriesPageState>() {
            @Override
            public final SeriesPageState apply(SeriesRecordingData it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                Series series = it.getSeriesResponse().getSeries();
                ChannelData channelData = it.getChannelData();
                Iterable programs = series.getPrograms();
                Collection destination = new ArrayList();
                Iterator iterator = programs.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    ProgramInfo programInfo = (ProgramInfo) element;
                    // Finds the first recording state whose recording program id matches this
                    // program's id, or null; for programs 5 and 7 with one state for 7, program 5
                    // gets null and program 7 gets that state.
                    Iterator iter2 = it.getIsRecordingPlayingList().iterator();
                    Object element2;
                    for(;;) {
                        if (iter2.hasNext()) {
                            element2 = iter2.next();
                            IsRecordingPlaying it2 = (IsRecordingPlaying) element2;
                            if (it2.getRecordingInfo().getProgramId() != programInfo.getProgramId()) {
                            } else {
                                break;
                            }
                        } else {
                            element2 = null;
                            break;
                        }
                    }
                    IsRecordingPlaying isRecordingPlaying = (IsRecordingPlaying) element2;
                    // On a recordings-only page, episodes without a matching recording are left out
                    EpisodeViewState episodeViewState = !SeriesPageLoader.this.seriesPage.isRecordingsOnly() || isRecordingPlaying != null
                            ? SeriesPageLoader.this.seriesViewStateFactory.createEpisodeViewState(
                            series.getCid(),
                            programInfo.getSeason(), programInfo.getEpisode(),
                            programInfo.getEpisodeTitle() != null ? programInfo.getEpisodeTitle() : programInfo.getTitle(),
                            programInfo.getDescription(), programInfo.getImageToken(), series.getAvailableEpisodes(), programInfo.continueWatching(), programInfo.getStartDateTime(), channelData, series.getSeriesRecordingActive(), programInfo, isRecordingPlaying)
                            : null;
                    if (episodeViewState != null) {
                        destination.add(episodeViewState);
                    }
                }
                // The episodes and the series' sortings, current sorting, manage-recordings flag
                // and total episode count form the state, with an empty first list and fresh
                // ActiveFilters in the options.
                List episodeList = (List) destination;
                HubOptions hubOptions = new HubOptions(kotlin.collections.CollectionsKt.emptyList(), new ActiveFilters(),
                        series.getSortings(), series.getCurrentSorting(),
                        series.getDisplayManageRecordings(),
                        series.getTotalEpisodes());
                return new SeriesPageState(seasonId, episodeList, hubOptions);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(observable, "this.zipWith(channelsDat\u2026s\n            )\n        }");
        return observable;
    }

    /**
     * Immutable holder of the three inputs for the mapping stage; all three are required non-null,
     * and equality and hashing cover every field.
     */
    public static final class SeriesRecordingData {
        private final SeriesResponse seriesResponse;
        private final ChannelData channelData;
        private final List<IsRecordingPlaying> isRecordingPlayingList;

        public SeriesRecordingData(SeriesResponse seriesResponse, ChannelData channelData, List<IsRecordingPlaying> isRecordingPlayingList) {
            Intrinsics.checkParameterIsNotNull(seriesResponse, "seriesResponse");
            Intrinsics.checkParameterIsNotNull(channelData, "channelData");
            Intrinsics.checkParameterIsNotNull(isRecordingPlayingList, "isRecordingPlayingList");
            this.seriesResponse = seriesResponse;
            this.channelData = channelData;
            this.isRecordingPlayingList = isRecordingPlayingList;
        }

        public final SeriesResponse getSeriesResponse() {
            return this.seriesResponse;
        }

        public final ChannelData getChannelData() {
            return this.channelData;
        }

        public final List<IsRecordingPlaying> getIsRecordingPlayingList() {
            return this.isRecordingPlayingList;
        }

        /**
         * Identity returns true at once; otherwise the other object must be a SeriesRecordingData
         * with all three fields equal.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof SeriesRecordingData) {
                    SeriesRecordingData seriesRecordingData = (SeriesRecordingData) other;
                    if (Intrinsics.areEqual(this.seriesResponse, seriesRecordingData.seriesResponse) && Intrinsics.areEqual(this.channelData, seriesRecordingData.channelData) && Intrinsics.areEqual(this.isRecordingPlayingList, seriesRecordingData.isRecordingPlayingList)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Combines field hashes as (h(series) * 31 + h(channel)) * 31 + h(list), using 0 for a
         * null field; hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
         */
        public int hashCode() {
            SeriesResponse seriesResponse = this.seriesResponse;
            int hashCode = (seriesResponse != null ? seriesResponse.hashCode() : 0) * 31;
            ChannelData channelData = this.channelData;
            hashCode = (hashCode + (channelData != null ? channelData.hashCode() : 0)) * 31;
            List list = this.isRecordingPlayingList;
            return hashCode + (list != null ? list.hashCode() : 0);
        }

        public String toString() {
            return "SeriesRecordingData(seriesResponse=" + this.seriesResponse + ", channelData=" + this.channelData + ", isRecordingPlayingList=" + this.isRecordingPlayingList + ")";
        }
    }
}
