/*
 * Builds RecordingInfoUseCase objects for Dagger. The constructor stores a members injector plus
 * repository and scheduler providers. Each get() takes one value from each provider, constructs a
 * new use case and runs the members injector over it before returning it. newFactory gives a
 * static route to the same constructor.
 */
package com.lanvonex.core.component.hub.batch;

import com.lanvonex.core.component.recording.RecordingRepository;
import com.lanvonex.core.scheduler.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecordingInfoFactory implements Factory<RecordingInfoUseCase> {
  private final MembersInjector<RecordingInfoUseCase> membersInjector;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  private final Provider<SchedulerProvider> subscribeOnSchedulerProvider;

  public RecordingInfoFactory(
      MembersInjector<RecordingInfoUseCase> membersInjector,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<SchedulerProvider> subscribeOnSchedulerProvider) {
    // Checked only when assertions are enabled; otherwise a null reaches get() and fails there.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert recordingRepositoryProvider != null;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    assert subscribeOnSchedulerProvider != null;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
  }

  @Override
  public RecordingInfoUseCase get() {
    // A new use case is built for every request, so any state it holds is not shared between
    // callers of this factory.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RecordingInfoUseCase(
            recordingRepositoryProvider.get(), subscribeOnSchedulerProvider.get()));
  }

  public static Factory<RecordingInfoUseCase> newFactory(
      MembersInjector<RecordingInfoUseCase> membersInjector,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<SchedulerProvider> subscribeOnSchedulerProvider) {
    return new RecordingInfoFactory(
        membersInjector, recordingRepositoryProvider, subscribeOnSchedulerProvider);
  }
}
