/*
 * Dagger Factory that builds a new TeaserCollectionPresenterFactory on each get(). Four providers
 * are handed on unresolved, so the presenter factory resolves them per presenter. The other four
 * are resolved at each get(), so each presenter factory keeps the instances returned at that
 * moment. create is a static route to the same constructor.
 */
package com.lanvonex.core.component.hub.collection;

import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.component.hub.teaser.TeaserItemFactory;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeaserCollectionPresenterFactoryProvider implements Factory<TeaserCollectionPresenterFactory> {
    private final Provider<TeaserCollectionRepository> teaserCollectionRepositoryProvider;
    private final Provider<SchedulerProvider> subscribeSchedulerProvider;
    private final Provider<ObserveOnScheduler> observeSchedulerProvider;
    private final Provider<TeaserItemFactory> teaserViewStateFactoryProvider;
    private final Provider<ChannelRepository> channelRepositoryProvider;
    private final Provider<RecordingPlayingStateSource> isRecordingPlayingDataSourceProvider;
    private final Provider<TeaserRecordingMapper> isSeriesRecordingActiveDataSourceProvider;
    private final Provider<RemovalTeaserFilter> removalRecordingActionModelProvider;

    /**
     * Delegates to createPresenterFactory, so each call builds a new presenter factory.
     */
    @Override
    public TeaserCollectionPresenterFactory get() {
        return createPresenterFactory();
    }

    public TeaserCollectionPresenterFactoryProvider(
            Provider<TeaserCollectionRepository> teaserCollectionRepositoryProvider,
            Provider<SchedulerProvider> subscribeSchedulerProvider,
            Provider<ObserveOnScheduler> observeSchedulerProvider,
            Provider<TeaserItemFactory> teaserViewStateFactoryProvider,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<RecordingPlayingStateSource> isRecordingPlayingDataSourceProvider,
            Provider<TeaserRecordingMapper> isSeriesRecordingActiveDataSourceProvider,
            Provider<RemovalTeaserFilter> removalRecordingActionModelProvider) {
        // These asserts only run when assertions are enabled. Otherwise a null provider is stored
        // and fails on its first get() call.
        assert teaserCollectionRepositoryProvider != null;
        this.teaserCollectionRepositoryProvider = teaserCollectionRepositoryProvider;
        assert subscribeSchedulerProvider != null;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        assert observeSchedulerProvider != null;
        this.observeSchedulerProvider = observeSchedulerProvider;
        assert teaserViewStateFactoryProvider != null;
        this.teaserViewStateFactoryProvider = teaserViewStateFactoryProvider;
        assert channelRepositoryProvider != null;
        this.channelRepositoryProvider = channelRepositoryProvider;
        assert isRecordingPlayingDataSourceProvider != null;
        this.isRecordingPlayingDataSourceProvider = isRecordingPlayingDataSourceProvider;
        assert isSeriesRecordingActiveDataSourceProvider != null;
        this.isSeriesRecordingActiveDataSourceProvider = isSeriesRecordingActiveDataSourceProvider;
        assert removalRecordingActionModelProvider != null;
        this.removalRecordingActionModelProvider = removalRecordingActionModelProvider;
    }

    /**
     * Only the last four providers are called here. The first four go in as providers and are used
     * later by createPresenter.
     */
    public TeaserCollectionPresenterFactory createPresenterFactory() {
        return new TeaserCollectionPresenterFactory(teaserCollectionRepositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider, teaserViewStateFactoryProvider, channelRepositoryProvider.get(), isRecordingPlayingDataSourceProvider.get(), isSeriesRecordingActiveDataSourceProvider.get(), removalRecordingActionModelProvider.get());
    }

    /**
     * Takes the providers in the same order as the constructor and returns the new instance typed
     * as Factory.
     */
    public static Factory<TeaserCollectionPresenterFactory> create(
            Provider<TeaserCollectionRepository> provider,
            Provider<SchedulerProvider> provider2,
            Provider<ObserveOnScheduler> provider3,
            Provider<TeaserItemFactory> provider4,
            Provider<ChannelRepository> provider5,
            Provider<RecordingPlayingStateSource> provider6,
            Provider<TeaserRecordingMapper> provider7,
            Provider<RemovalTeaserFilter> provider8) {
        return new TeaserCollectionPresenterFactoryProvider(provider, provider2, provider3, provider4, provider5,
                provider6, provider7, provider8);
    }
}
