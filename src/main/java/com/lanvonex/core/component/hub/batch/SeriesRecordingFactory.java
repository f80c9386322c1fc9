/*
 * Builds SeriesRecordingUseCase objects for Dagger. The constructor stores a members injector and
 * repository and scheduler providers. Each get() pulls one value from each provider, constructs a
 * new use case and runs the members injector on it before returning it. newFactory offers the same
 * construction through a static method.
 */
package com.lanvonex.core.component.hub.batch;

import com.lanvonex.core.component.recording.RecordingRepository;
import com.lanvonex.core.scheduler.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SeriesRecordingFactory implements Factory<SeriesRecordingUseCase> {
  private final MembersInjector<SeriesRecordingUseCase> membersInjector;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  private final Provider<SchedulerProvider> subscribeOnSchedulerProvider;

  public SeriesRecordingFactory(
      MembersInjector<SeriesRecordingUseCase> membersInjector,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<SchedulerProvider> subscribeOnSchedulerProvider) {
    // Enforced only when the JVM runs with assertions enabled; otherwise a null provider fails
    // later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert recordingRepositoryProvider != null;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    assert subscribeOnSchedulerProvider != null;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
  }

  @Override
  public SeriesRecordingUseCase get() {
    // Nothing is cached: every call creates a separate use case with freshly provided
    // dependencies.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SeriesRecordingUseCase(
            recordingRepositoryProvider.get(), subscribeOnSchedulerProvider.get()));
  }

  public static Factory<SeriesRecordingUseCase> newFactory(
      MembersInjector<SeriesRecordingUseCase> membersInjector,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<SchedulerProvider> subscribeOnSchedulerProvider) {
    return new SeriesRecordingFactory(
        membersInjector, recordingRepositoryProvider, subscribeOnSchedulerProvider);
  }
}
