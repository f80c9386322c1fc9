/*
 * Builds SeasonPresenter instances for Dagger. It keeps one javax.inject Provider per constructor
 * argument. Each get call pulls a value from every provider, constructs the presenter, and then
 * runs the members injector on it before returning it. The static create method wraps the
 * constructor so all providers can be passed in one call.
 */
package com.lanvonex.core.component.hub.series.recording;

import com.lanvonex.core.component.hub.batch.RemoveRecordingsBatch;
import com.lanvonex.core.component.hub.options.RecordingSelectionState;
import com.lanvonex.core.component.hub.series.SeriesPage;
import com.lanvonex.core.component.recording.series.SeriesRecordingStatus;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.util.AnalyticsTracker;

public final class SeasonPresenterFactory implements dagger.internal.Factory<SeasonPresenter> {
    /**
     * Applied to each new presenter after construction, for any field or method injection the
     * presenter type declares.
     */
    private final dagger.MembersInjector<SeasonPresenter> membersInjector;

    /**
     * One provider per SeasonPresenter constructor parameter, read in the same order in
     * createPresenter.
     */
    private final javax.inject.Provider<SeriesPage> seriesPageProvider;

    private final javax.inject.Provider<SeriesPageLoader> seriesSeasonRepositoryProvider;

    private final javax.inject.Provider<ObserveOnScheduler> observeOnSchedulerProvider;

    private final javax.inject.Provider<SchedulerProvider> subscribeOnSchedulerProvider;

    private final javax.inject.Provider<AnalyticsTracker> trackingHelperProvider;

    private final javax.inject.Provider<SeriesRecordingStatus> recordingActiveUseCaseProvider;

    private final javax.inject.Provider<RemoveRecordingsBatch> batchRemovalUseCaseProvider;

    private final javax.inject.Provider<RecordingSelectionState> recordingSelectionProvider;

    public SeasonPresenterFactory(dagger.MembersInjector<SeasonPresenter> membersInjector,
            javax.inject.Provider<SeriesPage> seriesPageProvider,
            javax.inject.Provider<SeriesPageLoader> seriesSeasonRepositoryProvider,
            javax.inject.Provider<ObserveOnScheduler> observeOnSchedulerProvider,
            javax.inject.Provider<SchedulerProvider> subscribeOnSchedulerProvider,
            javax.inject.Provider<AnalyticsTracker> trackingHelperProvider,
            javax.inject.Provider<SeriesRecordingStatus> recordingActiveUseCaseProvider,
            javax.inject.Provider<RemoveRecordingsBatch> batchRemovalUseCaseProvider,
            javax.inject.Provider<RecordingSelectionState> recordingSelectionProvider) {
        // These null checks run only when the JVM has assertions enabled; otherwise a null
        // argument is stored as it is.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert seriesPageProvider != null;
        this.seriesPageProvider = seriesPageProvider;
        assert seriesSeasonRepositoryProvider != null;
        this.seriesSeasonRepositoryProvider = seriesSeasonRepositoryProvider;
        assert observeOnSchedulerProvider != null;
        this.observeOnSchedulerProvider = observeOnSchedulerProvider;
        assert subscribeOnSchedulerProvider != null;
        this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
        assert trackingHelperProvider != null;
        this.trackingHelperProvider = trackingHelperProvider;
        assert recordingActiveUseCaseProvider != null;
        this.recordingActiveUseCaseProvider = recordingActiveUseCaseProvider;
        assert batchRemovalUseCaseProvider != null;
        this.batchRemovalUseCaseProvider = batchRemovalUseCaseProvider;
        assert recordingSelectionProvider != null;
        this.recordingSelectionProvider = recordingSelectionProvider;
    }

    @Override
    public SeasonPresenter get() {
        // Every call builds a separate presenter; whether its dependencies are shared depends on
        // what each provider returns.
        return createPresenter();
    }

    public SeasonPresenter createPresenter() {
        // injectMembers runs the members injector on the new instance and returns that same
        // instance.
        return dagger.internal.MembersInjectors.injectMembers(
                membersInjector,
                new SeasonPresenter(
                        seriesPageProvider.get(),
                        seriesSeasonRepositoryProvider.get(),
                        observeOnSchedulerProvider.get(),
                        subscribeOnSchedulerProvider.get(),
                        trackingHelperProvider.get(),
                        recordingActiveUseCaseProvider.get(),
                        batchRemovalUseCaseProvider.get(),
                        recordingSelectionProvider.get()
                )
        );
    }

    /**
     * Takes the same providers as the constructor and returns the new factory typed as the Dagger
     * Factory interface.
     */
    public static dagger.internal.Factory<SeasonPresenter> create(dagger.MembersInjector<SeasonPresenter> membersInjector,
            javax.inject.Provider<SeriesPage> seriesPageProvider,
            javax.inject.Provider<SeriesPageLoader> seriesSeasonRepositoryProvider,
            javax.inject.Provider<ObserveOnScheduler> observeOnSchedulerProvider,
            javax.inject.Provider<SchedulerProvider> subscribeOnSchedulerProvider,
            javax.inject.Provider<AnalyticsTracker> trackingHelperProvider,
            javax.inject.Provider<SeriesRecordingStatus> recordingActiveUseCaseProvider,
            javax.inject.Provider<RemoveRecordingsBatch> batchRemovalUseCaseProvider,
            javax.inject.Provider<RecordingSelectionState> recordingSelectionProvider) {
        return new SeasonPresenterFactory(membersInjector, seriesPageProvider, seriesSeasonRepositoryProvider, observeOnSchedulerProvider, subscribeOnSchedulerProvider, trackingHelperProvider, recordingActiveUseCaseProvider, batchRemovalUseCaseProvider, recordingSelectionProvider);
    }
}
