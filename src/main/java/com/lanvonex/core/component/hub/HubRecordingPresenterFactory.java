/*
 * Dagger factory for HubRecordingPresenter. It holds one provider per constructor dependency plus
 * a members injector. Each get call resolves every provider afresh, constructs a new presenter and
 * then runs member injection on it. The static newInstance builds the same factory from the same
 * nine arguments.
 */
package com.lanvonex.core.component.hub;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.lanvonex.core.component.hub.batch.LocalRecorderStatusUseCase;
import com.lanvonex.core.component.hub.batch.PlaylistDurationUseCase;
import com.lanvonex.core.component.hub.batch.RecordingByTeaserUseCase;
import com.lanvonex.core.component.hub.batch.RecordingInfoUseCase;
import com.lanvonex.core.component.hub.batch.SeriesRecordingUseCase;
import com.lanvonex.core.component.hub.batch.StopSeriesRecordingUseCase;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;

import javax.inject.Provider;

public final class HubRecordingPresenterFactory implements Factory {
  /**
   * Applies injection to members of the presenter that its constructor does not take, after the
   * presenter has been constructed.
   */
  private final MembersInjector<HubRecordingPresenter> presenterMembersInjector;

  /**
   * Source of the scheduler. The presenter uses its main scheduler for series-recording results
   * and also passes it to the base presenter.
   */
  private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;

  /**
   * Source of the use case that recordSeries executes.
   */
  private final Provider<SeriesRecordingUseCase> recordSeriesUseCaseProvider;

  /**
   * Source of the mapper the presenter uses to read error codes from failures. The same instance
   * is also handed to the base presenter.
   */
  private final Provider<ZapiExceptionMapper> zapiExceptionFactoryProvider;

  /**
   * This provider and the four after it are passed unchanged through the presenter to the base
   * presenter constructor, in this order.
   */
  private final Provider<RecordingInfoUseCase> recordEpisodeUseCaseProvider;

  private final Provider<LocalRecorderStatusUseCase> stopLocalRecordingUseCaseProvider;

  private final Provider<StopSeriesRecordingUseCase> removeSeriesRecordingUseCaseProvider;

  private final Provider<RecordingByTeaserUseCase> unDeleteRecordingUseCaseProvider;

  private final Provider<PlaylistDurationUseCase> cancelRecordingUseCaseProvider;

  public HubRecordingPresenterFactory(
      MembersInjector<HubRecordingPresenter> presenterMembersInjector,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider,
      Provider<SeriesRecordingUseCase> recordSeriesUseCaseProvider,
      Provider<ZapiExceptionMapper> zapiExceptionFactoryProvider,
      Provider<RecordingInfoUseCase> recordEpisodeUseCaseProvider,
      Provider<LocalRecorderStatusUseCase> stopLocalRecordingUseCaseProvider, 
      Provider<StopSeriesRecordingUseCase> removeSeriesRecordingUseCaseProvider, 
      Provider<RecordingByTeaserUseCase> unDeleteRecordingUseCaseProvider, 
      Provider<PlaylistDurationUseCase> cancelRecordingUseCaseProvider) {
    // These assertions run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later, at the first get call.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert observeOnSchedulerProvider != null;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
    assert recordSeriesUseCaseProvider != null;
    this.recordSeriesUseCaseProvider = recordSeriesUseCaseProvider;
    assert zapiExceptionFactoryProvider != null;
    this.zapiExceptionFactoryProvider = zapiExceptionFactoryProvider;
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

  @Override
  public HubRecordingPresenter get() {
    // All eight providers are resolved on every call, so each presenter receives whatever
    // instances the providers return at that moment. injectMembers then fills the remaining
    // members and returns that same presenter.
    return MembersInjectors.injectMembers(presenterMembersInjector, new HubRecordingPresenter(
        observeOnSchedulerProvider.get(), 
        recordSeriesUseCaseProvider.get(), 
        zapiExceptionFactoryProvider.get(), 
        recordEpisodeUseCaseProvider.get(), 
        stopLocalRecordingUseCaseProvider.get(), 
        removeSeriesRecordingUseCaseProvider.get(), 
        unDeleteRecordingUseCaseProvider.get(), 
        cancelRecordingUseCaseProvider.get()));
  }

  /**
   * Static creation entry point; it takes the same nine arguments in the same order as the
   * constructor and does nothing else.
   */
  public static Factory<HubRecordingPresenter> newInstance(
      MembersInjector<HubRecordingPresenter> presenterMembersInjector,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider,
      Provider<SeriesRecordingUseCase> recordSeriesUseCaseProvider,
      Provider<ZapiExceptionMapper> zapiExceptionFactoryProvider,
      Provider<RecordingInfoUseCase> recordEpisodeUseCaseProvider,
      Provider<LocalRecorderStatusUseCase> stopLocalRecordingUseCaseProvider,
      Provider<StopSeriesRecordingUseCase> removeSeriesRecordingUseCaseProvider,
      Provider<RecordingByTeaserUseCase> unDeleteRecordingUseCaseProvider,
      Provider<PlaylistDurationUseCase> cancelRecordingUseCaseProvider) {
    return new HubRecordingPresenterFactory(
        presenterMembersInjector, 
        observeOnSchedulerProvider, 
        recordSeriesUseCaseProvider, 
        zapiExceptionFactoryProvider, 
        recordEpisodeUseCaseProvider, 
        stopLocalRecordingUseCaseProvider, 
        removeSeriesRecordingUseCaseProvider, 
        unDeleteRecordingUseCaseProvider, 
        cancelRecordingUseCaseProvider);
  }
}
