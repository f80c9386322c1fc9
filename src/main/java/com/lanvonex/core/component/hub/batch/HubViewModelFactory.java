/*
 * Builds RecordingByTeaserUseCase instances for Dagger. Each get() call creates a new use case
 * from the current repository and scheduler provider values, then runs the members injector on it
 * before returning it. The static create method only wraps the constructor.
 */
package com.lanvonex.core.component.hub.batch;

import com.lanvonex.core.component.recording.RecordingRepository;
import com.lanvonex.core.scheduler.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HubViewModelFactory implements Factory<RecordingByTeaserUseCase> {
  private final MembersInjector<RecordingByTeaserUseCase> viewModelLazyMembersInjector;
  private final Provider<RecordingRepository> recordingRepositoryProvider;
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public HubViewModelFactory(
      MembersInjector<RecordingByTeaserUseCase> viewModelLazyMembersInjector,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    // These asserts only run when JVM assertions are enabled. With assertions off, a null
    // repository or scheduler provider is stored as given and is only noticed when get()
    // dereferences it.
    assert viewModelLazyMembersInjector != null;
    this.viewModelLazyMembersInjector = viewModelLazyMembersInjector;
    assert recordingRepositoryProvider != null;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    assert schedulerProviderProvider != null;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public RecordingByTeaserUseCase get() {
    // Both providers are asked for a value on every call, and a new use case is constructed each
    // time. Field and method injection happen after construction, so injected members are not yet
    // set while the constructor runs.
    return MembersInjectors.injectMembers(
        viewModelLazyMembersInjector,
        new RecordingByTeaserUseCase(
            recordingRepositoryProvider.get(), schedulerProviderProvider.get()));
  }

  public static Factory<RecordingByTeaserUseCase> create(
      MembersInjector<RecordingByTeaserUseCase> viewModelLazyMembersInjector,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new HubViewModelFactory(
        viewModelLazyMembersInjector, recordingRepositoryProvider, schedulerProviderProvider);
  }
}
