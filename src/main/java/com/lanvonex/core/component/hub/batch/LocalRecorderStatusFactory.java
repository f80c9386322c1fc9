/*
 * Builds LocalRecorderStatusUseCase objects for Dagger. The constructor only stores a members
 * injector and two providers. Each get() call asks the providers for a repository and a scheduler,
 * constructs a new use case from them, and then lets the members injector fill any injectable
 * members before returning the object. newFactory is a static route to the same constructor, so
 * callers can obtain the factory without naming the class's constructor directly.
 */
package com.lanvonex.core.component.hub.batch;

import com.lanvonex.core.component.ads.recordings.LocalRecordingRepository;
import com.lanvonex.core.scheduler.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocalRecorderStatusFactory
    implements Factory<LocalRecorderStatusUseCase> {
  private final MembersInjector<LocalRecorderStatusUseCase> membersInjector;

  private final Provider<LocalRecordingRepository> localRecordingRepositoryProvider;

  private final Provider<SchedulerProvider> subscribeOnSchedulerProvider;

  public LocalRecorderStatusFactory(
      MembersInjector<LocalRecorderStatusUseCase> membersInjector,
      Provider<LocalRecordingRepository> localRecordingRepositoryProvider,
      Provider<SchedulerProvider> subscribeOnSchedulerProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null argument is
    // stored as is and first fails as a NullPointerException inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert localRecordingRepositoryProvider != null;
    this.localRecordingRepositoryProvider = localRecordingRepositoryProvider;
    assert subscribeOnSchedulerProvider != null;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
  }

  @Override
  public LocalRecorderStatusUseCase get() {
    // A new use case and fresh provider values are produced on every call, and nothing is cached
    // in this factory. injectMembers runs after construction, so members set by the injector are
    // not available inside the use case constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LocalRecorderStatusUseCase(
            localRecordingRepositoryProvider.get(), subscribeOnSchedulerProvider.get()));
  }

  public static Factory<LocalRecorderStatusUseCase> newFactory(
      MembersInjector<LocalRecorderStatusUseCase> membersInjector,
      Provider<LocalRecordingRepository> localRecordingRepositoryProvider,
      Provider<SchedulerProvider> subscribeOnSchedulerProvider) {
    return new LocalRecorderStatusFactory(
        membersInjector, localRecordingRepositoryProvider, subscribeOnSchedulerProvider);
  }
}
