/*
 * Dagger factory that builds SearchManager2 instances from nine injected providers. The providers
 * are stored at construction and only asked for values inside get, so each get call pulls a value
 * from every provider and builds a new manager; whether those values are shared depends on the
 * providers themselves. The static create method wraps the given providers in a new factory.
 */
package com.lanvonex.core.search;

import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.search.avod.AvodSearchRepository;
import com.lanvonex.core.search2.ChannelSearcher;
import com.lanvonex.core.search.datasource.recordings.RecordingSearchRepository;
import com.lanvonex.core.search.datasource.shows.ShowSearchRepository;
import com.lanvonex.core.search.datasource.shows.TvodSearchRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchManagerFactory implements Factory<SearchManager2> {
  private final Provider<ChannelSearcher> channelSearcherProvider;

  private final Provider<TvodSearchRepository> tvodDataSourceProvider;

  private final Provider<AvodSearchRepository> avodDataSourceProvider;

  /**
   * The three ShowSearchRepository providers share a type, so only their order in the constructor
   * call inside get decides which becomes upcoming, live or past in the manager.
   */
  private final Provider<ShowSearchRepository> upcomingShowsDataSourceProvider;

  private final Provider<ShowSearchRepository> liveShowsDataSourceProvider;

  private final Provider<ShowSearchRepository> pastShowsDataSourceProvider;

  private final Provider<RecordingSearchRepository> recordingSearchRepositoryProvider;

  /**
   * One provider supplies the subscribe-side computation and io schedulers; the other supplies the
   * scheduler results are observed on.
   */
  private final Provider<SchedulerProvider> subscribeSchedulerProvider;

  private final Provider<ObserveOnScheduler> observeSchedulerProvider;

  public SearchManagerFactory(
      Provider<ChannelSearcher> channelSearcherProvider,
      Provider<TvodSearchRepository> tvodDataSourceProvider,
      Provider<AvodSearchRepository> avodDataSourceProvider,
      Provider<ShowSearchRepository> upcomingShowsDataSourceProvider,
      Provider<ShowSearchRepository> liveShowsDataSourceProvider,
      Provider<ShowSearchRepository> pastShowsDataSourceProvider,
      Provider<RecordingSearchRepository> recordingSearchRepositoryProvider,
      Provider<SchedulerProvider> subscribeSchedulerProvider,
      Provider<ObserveOnScheduler> observeSchedulerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails with a NullPointerException only when get is called.
    assert channelSearcherProvider != null;
    this.channelSearcherProvider = channelSearcherProvider;
    assert tvodDataSourceProvider != null;
    this.tvodDataSourceProvider = tvodDataSourceProvider;
    assert avodDataSourceProvider != null;
    this.avodDataSourceProvider = avodDataSourceProvider;
    assert upcomingShowsDataSourceProvider != null;
    this.upcomingShowsDataSourceProvider = upcomingShowsDataSourceProvider;
    assert liveShowsDataSourceProvider != null;
    this.liveShowsDataSourceProvider = liveShowsDataSourceProvider;
    assert pastShowsDataSourceProvider != null;
    this.pastShowsDataSourceProvider = pastShowsDataSourceProvider;
    assert recordingSearchRepositoryProvider != null;
    this.recordingSearchRepositoryProvider = recordingSearchRepositoryProvider;
    assert subscribeSchedulerProvider != null;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    assert observeSchedulerProvider != null;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  /**
   * Each call returns a new SearchManager2. Arguments follow the manager's constructor order,
   * upcoming, live, past for the show repositories, and since those types match, swapping two here
   * would mix the show categories with no compile error.
   */
  @Override
  public SearchManager2 get() {
    return new SearchManager2(
        channelSearcherProvider.get(),
        tvodDataSourceProvider.get(),
        avodDataSourceProvider.get(),
        upcomingShowsDataSourceProvider.get(),
        liveShowsDataSourceProvider.get(),
        pastShowsDataSourceProvider.get(),
        recordingSearchRepositoryProvider.get(),
        subscribeSchedulerProvider.get(),
        observeSchedulerProvider.get());
  }

  /**
   * Builds a factory around the given providers without calling any of them; values are first
   * requested in get.
   */
  public static Factory<SearchManager2> create(
      Provider<ChannelSearcher> channelSearcherProvider,
      Provider<TvodSearchRepository> tvodDataSourceProvider,
      Provider<AvodSearchRepository> avodDataSourceProvider,
      Provider<ShowSearchRepository> upcomingShowsDataSourceProvider,
      Provider<ShowSearchRepository> liveShowsDataSourceProvider,
      Provider<ShowSearchRepository> pastShowsDataSourceProvider,
      Provider<RecordingSearchRepository> recordingSearchRepositoryProvider,
      Provider<SchedulerProvider> subscribeSchedulerProvider,
      Provider<ObserveOnScheduler> observeSchedulerProvider) {
    return new SearchManagerFactory(
        channelSearcherProvider,
        tvodDataSourceProvider,
        avodDataSourceProvider,
        upcomingShowsDataSourceProvider,
        liveShowsDataSourceProvider,
        pastShowsDataSourceProvider,
        recordingSearchRepositoryProvider,
        subscribeSchedulerProvider,
        observeSchedulerProvider);
  }
}
