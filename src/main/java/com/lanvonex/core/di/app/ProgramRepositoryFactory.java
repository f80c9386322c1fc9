/*
 * Builds EpgRepository2 instances for Dagger. On each get(), six providers are resolved in
 * declaration order and passed to AppModule.provideProgramRepository, which combines them into a
 * new EpgRepositoryImpl. Nothing is cached here, so each call yields a separate repository object.
 * create mirrors the constructor.
 */
package com.lanvonex.core.di.app;

import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.epg.PowerDetailsRepository;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.util.ProgramHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProgramRepositoryFactory implements Factory<EpgRepository2> {
  private final AppModule module;

  /**
   * Supplies the EpgRepository data source that EpgRepositoryImpl is built around; EpgRepository
   * and EpgRepository2 are different types.
   */
  private final Provider<EpgRepository> epgRepositoryProvider;

  private final Provider<PowerDetailsRepository> powerDetailsRepositoryProvider;

  /**
   * SchedulerProvider and ObserveOnScheduler are passed as a pair, third and fourth, matching the
   * module's recordingsProvider and watchlistProvider parameters.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;

  private final Provider<ProgramHelper> programHelperProvider;

  /**
   * Supplies ChannelRepository, passed last, to the module parameter named analytics.
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;

  /**
   * Stores the providers only. The asserts check them only when Java assertions are enabled, so
   * otherwise a null slips through and fails on the first get().
   */
  public ProgramRepositoryFactory(
      AppModule module,
      Provider<EpgRepository> epgRepositoryProvider,
      Provider<PowerDetailsRepository> powerDetailsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider,
      Provider<ProgramHelper> programHelperProvider,
      Provider<ChannelRepository> channelRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert epgRepositoryProvider != null;
    this.epgRepositoryProvider = epgRepositoryProvider;
    assert powerDetailsRepositoryProvider != null;
    this.powerDetailsRepositoryProvider = powerDetailsRepositoryProvider;
    assert schedulerProviderProvider != null;
    this.schedulerProviderProvider = schedulerProviderProvider;
    assert observeOnSchedulerProvider != null;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
    assert programHelperProvider != null;
    this.programHelperProvider = programHelperProvider;
    assert channelRepositoryProvider != null;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  /**
   * provideProgramRepository returns a newly constructed EpgRepositoryImpl, so the null check does
   * not fire with it.
   */
  @Override
  public EpgRepository2 get() {
    return Preconditions.checkNotNull(
        module.provideProgramRepository(
            epgRepositoryProvider.get(),
            powerDetailsRepositoryProvider.get(),
            schedulerProviderProvider.get(),
            observeOnSchedulerProvider.get(),
            programHelperProvider.get(),
            channelRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EpgRepository2> create(
      AppModule module,
      Provider<EpgRepository> epgRepositoryProvider,
      Provider<PowerDetailsRepository> powerDetailsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider,
      Provider<ProgramHelper> programHelperProvider,
      Provider<ChannelRepository> channelRepositoryProvider) {
    return new ProgramRepositoryFactory(
        module,
        epgRepositoryProvider,
        powerDetailsRepositoryProvider,
        schedulerProviderProvider,
        observeOnSchedulerProvider,
        programHelperProvider,
        channelRepositoryProvider);
  }
}
