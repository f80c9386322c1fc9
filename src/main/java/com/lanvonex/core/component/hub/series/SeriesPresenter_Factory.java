/*
 * Dagger-generated provider for SeriesPresenter: it holds one Provider per constructor argument
 * plus a MembersInjector, and each get() call builds a new presenter. get() asks every provider
 * for a value and passes the values positionally to the 16-argument constructor. It then lets the
 * members injector fill injectable members before returning the instance. The fields and
 * parameters mirror the constructor's order, so adding or reordering a presenter dependency means
 * changing the constructor, create and get together.
 */
package com.lanvonex.core.component.hub.series;

import com.lanvonex.core.component.hub.batch.LocalRecorderStatusUseCase;
import com.lanvonex.core.component.hub.batch.PlaylistDurationUseCase;
import com.lanvonex.core.component.hub.batch.RecordingByTeaserUseCase;
import com.lanvonex.core.component.hub.batch.RecordingInfoUseCase;
import com.lanvonex.core.component.hub.batch.SeriesRecordingUseCase;
import com.lanvonex.core.component.hub.batch.StopSeriesRecordingUseCase;
import com.lanvonex.core.component.recording.RecordingRepository;
import com.lanvonex.core.component.recording.series.SeriesRecordingStatus;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.tracking.TeaserTracking;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DelayedRunner;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SeriesPresenter_Factory
implements Factory<SeriesPresenter> {
    /**
     * Applied in get() after construction, to the presenter that has already been built.
     */
    private final MembersInjector<SeriesPresenter> membersInjector;
    private final Provider<SeriesPage> seriesPageProvider;
    private final Provider<SeriesRepository> seriesRepositoryProvider;
    private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;
    private final Provider<SchedulerProvider> subscribeOnSchedulerProvider;
    private final Provider<SeriesRecordingUseCase> recordSeriesUseCaseProvider;
    private final Provider<ZapiExceptionMapper> zapiExceptionFactoryProvider;
    /**
     * Supplies the timer that the presenter cancels on unbind. The DelayedRunner handed to the
     * presenter's superclass is created inside the presenter and is not drawn from here.
     */
    private final Provider<DelayedRunner> simpleTimerProvider;
    private final Provider<SeriesRecordingStatus> seriesRecordingActiveUseCaseProvider;
    private final Provider<RecordingRepository> recordingsRepositoryProvider;
    private final Provider<AnalyticsTracker> trackingHelperProvider;
    private final Provider<TeaserTracking> trackingLabelFactoryProvider;
    /**
     * The last five providers feed arguments that the presenter passes straight to its superclass
     * constructor. Their field names follow the presenter's parameter names, not the provider
     * types.
     */
    private final Provider<RecordingInfoUseCase> recordEpisodeUseCaseProvider;
    private final Provider<LocalRecorderStatusUseCase> stopLocalRecordingUseCaseProvider;
    private final Provider<StopSeriesRecordingUseCase> removeSeriesRecordingUseCaseProvider;
    private final Provider<RecordingByTeaserUseCase> unDeleteRecordingUseCaseProvider;
    private final Provider<PlaylistDurationUseCase> cancelRecordingUseCaseProvider;

    /**
     * Each assert runs only when the JVM has assertions enabled. Otherwise a null provider is
     * stored and only fails in get(), with a NullPointerException.
     */
    public SeriesPresenter_Factory(MembersInjector<SeriesPresenter> membersInjector, Provider<SeriesPage> seriesPageProvider, Provider<SeriesRepository> seriesRepositoryProvider, Provider<ObserveOnScheduler> observeOnSchedulerProvider, Provider<SchedulerProvider> subscribeOnSchedulerProvider, Provider<SeriesRecordingUseCase> recordSeriesUseCaseProvider, Provider<ZapiExceptionMapper> zapiExceptionFactoryProvider, Provider<DelayedRunner> simpleTimerProvider, Provider<SeriesRecordingStatus> seriesRecordingActiveUseCaseProvider, Provider<RecordingRepository> recordingsRepositoryProvider, Provider<AnalyticsTracker> trackingHelperProvider, Provider<TeaserTracking> trackingLabelFactoryProvider, Provider<RecordingInfoUseCase> recordEpisodeUseCaseProvider, Provider<LocalRecorderStatusUseCase> stopLocalRecordingUseCaseProvider, Provider<StopSeriesRecordingUseCase> removeSeriesRecordingUseCaseProvider, Provider<RecordingByTeaserUseCase> unDeleteRecordingUseCaseProvider, Provider<PlaylistDurationUseCase> cancelRecordingUseCaseProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert seriesPageProvider != null;
        this.seriesPageProvider = seriesPageProvider;
        assert seriesRepositoryProvider != null;
        this.seriesRepositoryProvider = seriesRepositoryProvider;
        assert observeOnSchedulerProvider != null;
        this.observeOnSchedulerProvider = observeOnSchedulerProvider;
        assert subscribeOnSchedulerProvider != null;
        this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
        assert recordSeriesUseCaseProvider != null;
        this.recordSeriesUseCaseProvider = recordSeriesUseCaseProvider;
        assert zapiExceptionFactoryProvider != null;
        this.zapiExceptionFactoryProvider = zapiExceptionFactoryProvider;
        assert simpleTimerProvider != null;
        this.simpleTimerProvider = simpleTimerProvider;
        assert seriesRecordingActiveUseCaseProvider != null;
        this.seriesRecordingActiveUseCaseProvider = seriesRecordingActiveUseCaseProvider;
        assert recordingsRepositoryProvider != null;
        this.recordingsRepositoryProvider = recordingsRepositoryProvider;
        assert trackingHelperProvider != null;
        this.trackingHelperProvider = trackingHelperProvider;
        assert trackingLabelFactoryProvider != null;
        this.trackingLabelFactoryProvider = trackingLabelFactoryProvider;
        assert recordEpisodeUseCaseProvider != null;
        this.recordEpisodeUseCaseProvider = recordEpisodeUseCaseProvider;
        assert stopLocalRecordingUseCaseProvider != null;
        this.stopLocalRecordingUseCaseProvider = stopLocalRecordingUseCaseProvider;
        assert removeSeriesRecordingUseCaseProvider != null;
        this.removeSeriesRecordingUseCaseProvider = removeSeriesRecordingUseCaseProvider;
        assert unDeleteRecordingUseCaseProvider != null;
        this.unDeleteRecordingUseCaseProvider = unDeleteRecordingUseCaseProvider;
        assert cancelRecordingUseCaseProvider != null;
        this.cancelRecordingUseCaseProvider = cancelRecordingUseCaseProvider;
    }

    /**
     * Nothing is cached here. Each call creates a new presenter and pulls a fresh value from every
     * provider, and each provider's own scoping decides whether a dependency is shared.
     */
    @Override
    public SeriesPresenter get() {
        // injectMembers returns the instance it was given after injecting it, so the newly
        // constructed presenter is what callers receive.
        return MembersInjectors.injectMembers(this.membersInjector, new SeriesPresenter(this.seriesPageProvider.get(), this.seriesRepositoryProvider.get(), this.observeOnSchedulerProvider.get(), this.subscribeOnSchedulerProvider.get(), this.recordSeriesUseCaseProvider.get(), this.zapiExceptionFactoryProvider.get(), this.simpleTimerProvider.get(), this.seriesRecordingActiveUseCaseProvider.get(), this.recordingsRepositoryProvider.get(), this.trackingHelperProvider.get(), this.trackingLabelFactoryProvider.get(), this.recordEpisodeUseCaseProvider.get(), this.stopLocalRecordingUseCaseProvider.get(), this.removeSeriesRecordingUseCaseProvider.get(), this.unDeleteRecordingUseCaseProvider.get(), this.cancelRecordingUseCaseProvider.get()));
    }

    /**
     * Static entry point that only forwards to the constructor, so the same null assertions apply.
     */
    public static Factory<SeriesPresenter> create(MembersInjector<SeriesPresenter> membersInjector, Provider<SeriesPage> seriesPageProvider, Provider<SeriesRepository> seriesRepositoryProvider, Provider<ObserveOnScheduler> observeOnSchedulerProvider, Provider<SchedulerProvider> subscribeOnSchedulerProvider, Provider<SeriesRecordingUseCase> recordSeriesUseCaseProvider, Provider<ZapiExceptionMapper> zapiExceptionFactoryProvider, Provider<DelayedRunner> simpleTimerProvider, Provider<SeriesRecordingStatus> seriesRecordingActiveUseCaseProvider, Provider<RecordingRepository> recordingsRepositoryProvider, Provider<AnalyticsTracker> trackingHelperProvider, Provider<TeaserTracking> trackingLabelFactoryProvider, Provider<RecordingInfoUseCase> recordEpisodeUseCaseProvider, Provider<LocalRecorderStatusUseCase> stopLocalRecordingUseCaseProvider, Provider<StopSeriesRecordingUseCase> removeSeriesRecordingUseCaseProvider, Provider<RecordingByTeaserUseCase> unDeleteRecordingUseCaseProvider, Provider<PlaylistDurationUseCase> cancelRecordingUseCaseProvider) {
        return new SeriesPresenter_Factory(membersInjector, seriesPageProvider, seriesRepositoryProvider, observeOnSchedulerProvider, subscribeOnSchedulerProvider, recordSeriesUseCaseProvider, zapiExceptionFactoryProvider, simpleTimerProvider, seriesRecordingActiveUseCaseProvider, recordingsRepositoryProvider, trackingHelperProvider, trackingLabelFactoryProvider, recordEpisodeUseCaseProvider, stopLocalRecordingUseCaseProvider, removeSeriesRecordingUseCaseProvider, unDeleteRecordingUseCaseProvider, cancelRecordingUseCaseProvider);
    }
}
