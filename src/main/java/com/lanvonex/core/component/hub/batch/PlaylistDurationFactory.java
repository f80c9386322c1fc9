/*
 * Builds PlaylistDurationUseCase objects for Dagger from three providers and a members injector.
 * The constructor stores them. Each get() pulls a repository, a scheduler and an AnalyticsTracker
 * from the providers, passes them to the use case constructor in that order, and then runs the
 * members injector over the new object. newFactory is a static route to the constructor.
 */
package com.lanvonex.core.component.hub.batch;

import com.lanvonex.core.component.recording.RecordingRepository;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.util.AnalyticsTracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PlaylistDurationFactory implements Factory< PlaylistDurationUseCase> {
  private final MembersInjector<PlaylistDurationUseCase> membersInjector;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  private final Provider<SchedulerProvider> subscribeOnSchedulerProvider;

  private final Provider<AnalyticsTracker> trackingHelperProvider;

  public PlaylistDurationFactory(
      MembersInjector<PlaylistDurationUseCase> membersInjector,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<SchedulerProvider> subscribeOnSchedulerProvider,
      Provider<AnalyticsTracker> trackingHelperProvider) {
    // The asserts are only checked with assertions enabled. Without them, a null provider is
    // accepted and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert recordingRepositoryProvider != null;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    assert subscribeOnSchedulerProvider != null;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    assert trackingHelperProvider != null;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  @Override
  public PlaylistDurationUseCase get() {
    // The provider values must be passed in the use case constructor's order (repository,
    // scheduler, tracker). A new instance is created on each call and nothing is cached.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PlaylistDurationUseCase(
            recordingRepositoryProvider.get(),
            subscribeOnSchedulerProvider.get(),
            trackingHelperProvider.get()));
  }

  public static Factory<PlaylistDurationUseCase> newFactory(
      MembersInjector<PlaylistDurationUseCase> membersInjector,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<SchedulerProvider> subscribeOnSchedulerProvider,
      Provider<AnalyticsTracker> trackingHelperProvider) {
    return new PlaylistDurationFactory(
        membersInjector,
        recordingRepositoryProvider,
        subscribeOnSchedulerProvider,
        trackingHelperProvider);
  }
}
