package com.lanvonex.core.component.hub.batch;

import com.lanvonex.core.component.recording.RecordingRepository;
import com.lanvonex.core.scheduler.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds StopSeriesRecordingUseCase objects for Dagger. The constructor keeps a members injector
 * and providers for the repository and scheduler. Each get() fetches one value from each provider,
 * constructs a new use case, then applies the members injector before handing it out. newFactory
 * is a static route to the same constructor.
 */
public final class StopSeriesRecordingFactory
    implements Factory<StopSeriesRecordingUseCase> {
  private final MembersInjector<StopSeriesRecordingUseCase> membersInjector;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  private final Provider<SchedulerProvider> subscribeOnSchedulerProvider;

  public StopSeriesRecordingFactory(
      MembersInjector<StopSeriesRecordingUseCase> membersInjector,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<SchedulerProvider> subscribeOnSchedulerProvider) {
    // The asserts are active only when assertions are enabled; without them, nulls are stored and
    // surface later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert recordingRepositoryProvider != null;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    assert subscribeOnSchedulerProvider != null;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
  }

  @Override
  public StopSeriesRecordingUseCase get() {
    // Returns a new instance on every call, built from values the providers return at that moment.
    return MembersInjectors.injectMembers(
        membersInjector,
        new StopSeriesRecordingUseCase(
            recordingRepositoryProvider.get(), subscribeOnSchedulerProvider.get()));
  }

  public static Factory<StopSeriesRecordingUseCase> newFactory(
      MembersInjector<StopSeriesRecordingUseCase> membersInjector,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<SchedulerProvider> subscribeOnSchedulerProvider) {
    return new StopSeriesRecordingFactory(
        membersInjector, recordingRepositoryProvider, subscribeOnSchedulerProvider);
  }
}
