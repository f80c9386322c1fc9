/*
 * Builds a NowProgramLoader from an EPG repository provider and a scheduler provider, creating a
 * new loader on every get.
 */
package com.lanvonex.mobile.components.detail;

import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;

public final class NowProgramLoaderFactory implements Factory<NowProgramLoader> {
  private final javax.inject.Provider<EpgRepository2> epgRepositoryProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  public NowProgramLoaderFactory(
      javax.inject.Provider<EpgRepository2> epgRepositoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    // These null checks are active only when assertions are enabled.
    assert epgRepositoryProvider != null;
    this.epgRepositoryProvider = epgRepositoryProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public NowProgramLoader get() {
    return newInstance();
  }

  /**
   * Calls both providers on each invocation, so no loader is shared between callers.
   */
  public NowProgramLoader newInstance() {
    return new NowProgramLoader(epgRepositoryProvider.get(), schedulerProvider.get());
  }

  /**
   * Static entry point that takes the same two providers as the constructor.
   */
  public static Factory<NowProgramLoader> create(
      javax.inject.Provider<EpgRepository2> epgRepositoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new NowProgramLoaderFactory(epgRepositoryProvider, schedulerProvider);
  }
}
