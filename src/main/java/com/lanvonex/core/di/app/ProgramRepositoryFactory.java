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

/**
 * Resolves all six inputs and builds a new EpgRepository2 on each get() call.
 */
public final class ProgramRepositoryFactory implements Factory<EpgRepository2> {
  private final AppModule module;

  private final Provider<EpgRepository> dataSource;

  private final Provider<PowerDetailsRepository> configProvider;

  private final Provider<SchedulerProvider> recordingsProvider;

  private final Provider<ObserveOnScheduler> watchlistProvider;

  private final Provider<ProgramHelper> preferences;

  private final Provider<ChannelRepository> analytics;

  /**
   * Every provider must be non-null. This is enforced only by assert, so with assertions off a
   * null reaches get() and fails there.
   */
  public ProgramRepositoryFactory(
      AppModule module,
      Provider<EpgRepository> dataSource,
      Provider<PowerDetailsRepository> configProvider,
      Provider<SchedulerProvider> recordingsProvider,
      Provider<ObserveOnScheduler> watchlistProvider,
      Provider<ProgramHelper> preferences,
      Provider<ChannelRepository> analytics) {
    assert module != null;
    this.module = module;
    assert dataSource != null;
    this.dataSource = dataSource;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert recordingsProvider != null;
    this.recordingsProvider = recordingsProvider;
    assert watchlistProvider != null;
    this.watchlistProvider = watchlistProvider;
    assert preferences != null;
    this.preferences = preferences;
    assert analytics != null;
    this.analytics = analytics;
  }

  @Override
  public EpgRepository2 get() {
    // The argument order follows provideProgramRepository, with the data source first; changing
    // one signature means changing the other.
    return Preconditions.checkNotNull(
        module.provideProgramRepository(
            dataSource.get(),
            configProvider.get(),
            recordingsProvider.get(),
            watchlistProvider.get(),
            preferences.get(),
            analytics.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EpgRepository2> create(
      AppModule module,
      Provider<EpgRepository> dataSource,
      Provider<PowerDetailsRepository> configProvider,
      Provider<SchedulerProvider> recordingsProvider,
      Provider<ObserveOnScheduler> watchlistProvider,
      Provider<ProgramHelper> preferences,
      Provider<ChannelRepository> analytics) {
    return new ProgramRepositoryFactory(
        module,
        dataSource,
        configProvider,
        recordingsProvider,
        watchlistProvider,
        preferences,
        analytics);
  }
}
