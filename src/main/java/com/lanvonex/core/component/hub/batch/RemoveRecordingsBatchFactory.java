package com.lanvonex.core.component.hub.batch;

import com.lanvonex.core.component.recording.RecordingRepository;
import com.lanvonex.core.scheduler.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds RemoveRecordingsBatch objects for Dagger. The constructor keeps a members injector and
 * providers for the repository and scheduler. Each get() takes a value from each provider,
 * constructs a new use case and then applies the members injector before returning it. newFactory
 * is a static route to the constructor.
 */
public final class RemoveRecordingsBatchFactory implements Factory<RemoveRecordingsBatch> {
  private final MembersInjector<RemoveRecordingsBatch> membersInjector;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  private final Provider<SchedulerProvider> subscribeOnSchedulerProvider;

  public RemoveRecordingsBatchFactory(
      MembersInjector<RemoveRecordingsBatch> membersInjector,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<SchedulerProvider> subscribeOnSchedulerProvider) {
    // These checks only run with assertions enabled. The use case itself does not null-check its
    // arguments either, so a null provider value would pass through get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert recordingRepositoryProvider != null;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    assert subscribeOnSchedulerProvider != null;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
  }

  @Override
  public RemoveRecordingsBatch get() {
    // A new use case is built on every call; provider values are fetched again each time.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RemoveRecordingsBatch(
            recordingRepositoryProvider.get(), subscribeOnSchedulerProvider.get()));
  }

  public static Factory<RemoveRecordingsBatch> newFactory(
      MembersInjector<RemoveRecordingsBatch> membersInjector,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<SchedulerProvider> subscribeOnSchedulerProvider) {
    return new RemoveRecordingsBatchFactory(
        membersInjector, recordingRepositoryProvider, subscribeOnSchedulerProvider);
  }
}
