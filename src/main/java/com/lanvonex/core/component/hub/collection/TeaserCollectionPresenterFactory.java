/*
 * Builds one TeaserCollectionPresenter per content id and page size. The repository, the
 * schedulers and the item factory are fetched from their Providers on every createPresenter call.
 * The channel repository, both recording sources and the removal filter are fixed at construction
 * and shared by every presenter this factory creates.
 */
package com.lanvonex.core.component.hub.collection;

import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.component.hub.teaser.TeaserItemFactory;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class TeaserCollectionPresenterFactory {
    private final Provider<TeaserCollectionRepository> teaserCollectionRepositoryProvider;
    private final Provider<SchedulerProvider> subscribeSchedulerProvider;
    private final Provider<ObserveOnScheduler> observeSchedulerProvider;
    private final Provider<TeaserItemFactory> teaserViewStateFactoryProvider;
    /**
     * These four are resolved once by TeaserCollectionPresenterFactoryProvider before this factory
     * is built.
     */
    private final ChannelRepository channelsDataSource;
    private final RecordingPlayingStateSource isRecordingPlayingDataSource;
    private final TeaserRecordingMapper isSeriesRecordingActiveDataSource;
    private final RemovalTeaserFilter removalRecordingActionModel;

    public TeaserCollectionPresenterFactory(
            Provider<TeaserCollectionRepository> teaserCollectionZapiDataSourceProvider,
            Provider<SchedulerProvider> subscribeOnSchedulerProvider,
            Provider<ObserveOnScheduler> observeOnSchedulerProvider,
            Provider<TeaserItemFactory> teaserViewStateFactoryProvider,
            ChannelRepository channelsDataSource, RecordingPlayingStateSource isRecordingPlayingDataSource,
            TeaserRecordingMapper isSeriesRecordingActiveDataSource,
            RemovalTeaserFilter removalRecordingActionModel) {
        teaserCollectionRepositoryProvider = teaserCollectionZapiDataSourceProvider;
        subscribeSchedulerProvider = subscribeOnSchedulerProvider;
        observeSchedulerProvider = observeOnSchedulerProvider;
        this.teaserViewStateFactoryProvider = teaserViewStateFactoryProvider;
        this.channelsDataSource = channelsDataSource;
        this.isRecordingPlayingDataSource = isRecordingPlayingDataSource;
        this.isSeriesRecordingActiveDataSource = isSeriesRecordingActiveDataSource;
        this.removalRecordingActionModel = removalRecordingActionModel;
    }

    /**
     * contentId and pagination pass straight through. The presenter sends pagination as the page
     * size on every page request. Each call asks the providers again, so the presenter gets
     * whatever instances they return at that moment.
     */
    public final TeaserCollectionPresenter createPresenter(String contentId, int pagination) {
        Object obj = teaserCollectionRepositoryProvider.get();
        TeaserCollectionRepository teaserCollectionZapiDataSource = (TeaserCollectionRepository) obj;
        obj = subscribeSchedulerProvider.get();
        SchedulerProvider subscribeOnScheduler = (SchedulerProvider) obj;
        obj = observeSchedulerProvider.get();
        ObserveOnScheduler observeOnScheduler = (ObserveOnScheduler) obj;
        obj = teaserViewStateFactoryProvider.get();
        TeaserItemFactory teaserViewStateFactory = (TeaserItemFactory) obj;
        ChannelRepository
                channelsDataSource = this.channelsDataSource;
        RecordingPlayingStateSource isRecordingPlayingDataSource = this.isRecordingPlayingDataSource;
        TeaserRecordingMapper isSeriesRecordingActiveDataSource = this.isSeriesRecordingActiveDataSource;
        RemovalTeaserFilter removalRecordingActionModel = this.removalRecordingActionModel;
        // The argument order must match the presenter constructor's parameter order exactly.
        return new TeaserCollectionPresenter(contentId, pagination, teaserCollectionZapiDataSource, subscribeOnScheduler, observeOnScheduler, teaserViewStateFactory, channelsDataSource, isRecordingPlayingDataSource, isSeriesRecordingActiveDataSource, removalRecordingActionModel);
    }
}
