/*
 * Runs a combined search over several sources and hands one SearchResults to a listener. Each
 * public method starts from a fresh SearchResults.Builder and zips one source Single onto it at a
 * time; each zipper class sets one list on the builder and returns it, and each source falls back
 * to an empty list on error. Sources run on the computation scheduler, and the result is delivered
 * on the main scheduler to inner consumers that build it and call the current listener. Only one
 * search is live at a time, because starting one disposes the subscription held in disposable.
 */
package com.lanvonex.core.search;

import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.search.avod.AvodSearchRepository;
import com.lanvonex.core.search2.ChannelSearcher;
import com.lanvonex.core.search.datasource.recordings.RecordingSearchRepository;
import com.lanvonex.core.search.datasource.shows.ShowSearchRepository;
import com.lanvonex.core.search.factory.ShowSearchResult;
import com.lanvonex.core.search.datasource.shows.TvodSearchRepository;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SearchManager2 {

    /**
     * Subscription of the latest search from either method; both dispose it first, so starting a
     * TV series search cancels a running text search and the reverse.
     */
    private Disposable disposable;
    private final ChannelSearcher channelsDataSource;
    private final TvodSearchRepository tvodDataSource;
    private final AvodSearchRepository avodDataSource;
    /**
     * The three show repositories share one type and are told apart only by constructor position:
     * upcoming, then live, then past.
     */
    private final ShowSearchRepository upcomingShowsDataSource;
    private final ShowSearchRepository liveShowsDataSource;
    private final ShowSearchRepository pastShowsDataSource;
    private final RecordingSearchRepository recordingsDataSource;
    /**
     * Supplies both the computation scheduler used for each source and the io scheduler used for
     * the combined chain.
     */
    private final SchedulerProvider subscribeScheduler;
    private final ObserveOnScheduler observeScheduler;
    /**
     * Read when a result arrives, not captured when a search starts, so setting or clearing it
     * while a search runs decides whether that result is delivered.
     */
    private SearchListener searchListener;

    public SearchManager2(ChannelSearcher channelsSearchDataSource,
                          TvodSearchRepository tvodSearchDataSource,
                          AvodSearchRepository avodSearchDataSource,
                          ShowSearchRepository upcomingShowsSearchDataSource,
                          ShowSearchRepository liveShowsSearchDataSource,
                          ShowSearchRepository pastShowSearchDataSource,
                          RecordingSearchRepository recordingSearchDataSource,
                          SchedulerProvider subscribeOnScheduler,
                          ObserveOnScheduler observeOnScheduler) {
        this.channelsDataSource = channelsSearchDataSource;
        this.tvodDataSource = tvodSearchDataSource;
        this.avodDataSource = avodSearchDataSource;
        this.upcomingShowsDataSource = upcomingShowsSearchDataSource;
        this.liveShowsDataSource = liveShowsSearchDataSource;
        this.pastShowsDataSource = pastShowSearchDataSource;
        this.recordingsDataSource = recordingSearchDataSource;
        this.subscribeScheduler = subscribeOnScheduler;
        this.observeScheduler = observeOnScheduler;
    }

    /**
     * Looks up past, live and upcoming shows of one TV series, querying all three sources with no
     * SearchConfig check. Channel, TVOD, AVOD and recording lists are not set here.
     */
    public final void searchTvSeries(String tvSeriesId) {
        Disposable it = this.disposable;
        if (it != null) {
            it.dispose();
        }
        // A new builder for each call; the three zip steps below set its lists in turn: past,
        // live, upcoming.
        Single initial = Single.just(new SearchResults.Builder());
        // The source runs on the computation scheduler, and an error becomes an empty list, so one
        // failing source gives empty past results instead of failing the zip.
        Single<List<ShowSearchResult>> pastSingle = this.pastShowsDataSource.searchByTvSeriesId(tvSeriesId).subscribeOn(this.subscribeScheduler.getComputationScheduler()).onErrorReturn(EmptyTvSeriesPastOnError.INSTANCE);
        Single withPast = initial.zipWith(pastSingle, new TvSeriesPastZipper());
        Single<List<ShowSearchResult>> liveSingle = this.liveShowsDataSource.searchByTvSeriesId(tvSeriesId).subscribeOn(this.subscribeScheduler.getComputationScheduler()).onErrorReturn(EmptyTvSeriesLiveOnError.INSTANCE);
        Single withLive = withPast.zipWith(liveSingle, new TvSeriesLiveZipper());
        Single<List<ShowSearchResult>> upcomingSingle = this.upcomingShowsDataSource.searchByTvSeriesId(tvSeriesId).subscribeOn(this.subscribeScheduler.getComputationScheduler()).onErrorReturn(EmptyTvSeriesUpcomingOnError.INSTANCE);
        Single combined = withLive.zipWith(upcomingSingle, new TvSeriesUpcomingZipper());
        // The outer subscribeOn places the subscription on the io scheduler while each source
        // keeps its own computation scheduler; observeOn moves delivery to the main scheduler
        // before the consumers run.
        this.disposable = combined.subscribeOn(this.subscribeScheduler.getIoScheduler()).observeOn(this.observeScheduler.getMainScheduler()).subscribe(new TvSeriesResultConsumer(), new TvSeriesResultError());
    }

    /**
     * Searches every source that config supports and delivers one SearchResults through the
     * listener. query must not be null, since its length is read first.
     */
    public final void search(String query, SearchConfig config) {
        Disposable it = this.disposable;
        if (it != null) {
            it.dispose();
        }
        // An empty query or the literal "nil" yields empty results without searching.
        if (query.length() != 0 && !query.equals("nil")) {
            Single initial = Single.just(new SearchResults.Builder());
            // An unsupported type gets Single.just of an empty list instead of a query, so the
            // chain keeps all seven zip steps; for example, with only CHANNELS supported, just the
            // channel source is queried and the other six lists come out empty.
            Single channelsSingle = config.supports(SearchType.CHANNELS) ? channelsDataSource.search(query).subscribeOn(this.subscribeScheduler.getComputationScheduler()).onErrorReturn(EmptyChannelsOnError.INSTANCE) : Single.just(CollectionsKt.emptyList());
            Single withChannels = initial.zipWith(channelsSingle, new ChannelsZipper());
            Single tvodSingle = config.supports(SearchType.TVOD) ? tvodDataSource.search(query).subscribeOn(this.subscribeScheduler.getComputationScheduler()).onErrorReturn(EmptyTvodOnError.INSTANCE) : Single.just(CollectionsKt.emptyList());
            // TVOD results are stored as the builder's program results through TvodZipper.
            Single withTvod = withChannels.zipWith(tvodSingle, new TvodZipper());
            Single avodSingle = config.supports(SearchType.AVOD) ? avodDataSource.searchAvod(query).subscribeOn(this.subscribeScheduler.getComputationScheduler()).onErrorReturn(EmptyAvodOnError.INSTANCE) : Single.just(CollectionsKt.emptyList());
            Single withAvod = withTvod.zipWith(avodSingle, new AvodZipper());
            // All three show searches go through ShowSearchRepository.searchWithDefaults with the
            // same fixed arguments, differing only in the repository passed.
            Single pastSingle = config.supports(SearchType.PAST) ? ShowSearchRepository.searchWithDefaults(this.pastShowsDataSource, query, 0, 2, null).subscribeOn(this.subscribeScheduler.getComputationScheduler()).onErrorReturn(EmptyPastShowsOnError.INSTANCE) : Single.just(CollectionsKt.emptyList());
            Single withPast = withAvod.zipWith(pastSingle, new PastShowsZipper());
            Single liveSingle = config.supports(SearchType.LIVE) ? ShowSearchRepository.searchWithDefaults(this.liveShowsDataSource, query, 0, 2, null).subscribeOn(this.subscribeScheduler.getComputationScheduler()).onErrorReturn(EmptyLiveShowsOnError.INSTANCE) : Single.just(CollectionsKt.emptyList());
            Single withLive = withPast.zipWith(liveSingle, new LiveShowsZipper());
            Single upcomingSingle = config.supports(SearchType.UPCOMING) ? ShowSearchRepository.searchWithDefaults(this.upcomingShowsDataSource, query, 0, 2, null).subscribeOn(this.subscribeScheduler.getComputationScheduler()).onErrorReturn(EmptyUpcomingShowsOnError.INSTANCE) : Single.just(CollectionsKt.emptyList());
            Single withUpcoming = withLive.zipWith(upcomingSingle, new UpcomingShowsZipper());
            Single recordingsSingle = config.supports(SearchType.RECORDINGS) ? recordingsDataSource.search(query).subscribeOn(this.subscribeScheduler.getComputationScheduler()).onErrorReturn(EmptyRecordingsOnError.INSTANCE) : Single.just(CollectionsKt.emptyList());
            Single combined = withUpcoming.zipWith(recordingsSingle, new RecordingsZipper());
            // Scheduling works as in searchTvSeries; the new subscription replaces the stored one,
            // which was disposed above.
            this.disposable = combined.subscribeOn(this.subscribeScheduler.getIoScheduler()).observeOn(this.observeScheduler.getMainScheduler()).subscribe(new SearchResultConsumer(), new SearchResultError());
        } else {
            // For an empty or nil query, the previous search is still disposed above, and the
            // listener, if set, gets the empty results right away on the calling thread.
            SearchListener listener = this.searchListener;
            if (listener != null) {
                listener.onResults(SearchResults.Companion.getEmpty());
            }
        }
    }

    /**
     * Replaces any previous listener; only one is held.
     */
    public final void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * After this, results of a search still running are dropped without being built.
     */
    public final void clearSearchListener() {
        this.searchListener = null;
    }

    /**
     * Success consumer for searchTvSeries. As an inner class, it reads the outer searchListener
     * when the result arrives; copying it to a local makes the null check and the call use the
     * same reference.
     */
    private final class TvSeriesResultConsumer implements Consumer {
        @Override
        public void accept(Object o) {
            deliver((SearchResults.Builder) o);
        }

        public final void deliver(SearchResults.Builder builder) {
            SearchListener listener = searchListener;
            if (listener != null) {
                listener.onResults(builder.build());
            }
        }
    }

    /**
     * Error consumer for searchTvSeries; the throwable is dropped, and the listener only learns
     * that the search failed. Since each source already falls back to an empty list, this sees
     * only failures not caught by those fallbacks.
     */
    private final class TvSeriesResultError implements Consumer {
        @Override
        public void accept(Object o) {
            handleError((Throwable) o);
        }

        public final void handleError(Throwable error) {
            SearchListener listener = searchListener;
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Success consumer for search, working as TvSeriesResultConsumer does; build is called only
     * when a listener is set.
     */
    private final class SearchResultConsumer implements Consumer {
        @Override
        public void accept(Object o) {
            deliver((SearchResults.Builder) o);
        }

        public final void deliver(SearchResults.Builder builder) {
            SearchListener listener = searchListener;
            if (listener != null) {
                listener.onResults(builder.build());
            }
        }
    }

    /**
     * Error consumer for search; like TvSeriesResultError, it gives the listener no error details.
     */
    private final class SearchResultError implements Consumer {
        @Override
        public void accept(Object o) {
            handleError((Throwable) o);
        }

        public final void handleError(Throwable error) {
            SearchListener listener = searchListener;
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Callback for search outcomes; asynchronous results arrive on the main scheduler, while the
     * empty-query case calls onResults on the caller's thread.
     */
    public interface SearchListener {
        void onResults(SearchResults results);

        void onError();
    }
}
