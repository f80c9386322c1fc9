/*
 * Builds WatchIntentParamsValidator instances for Dagger from four javax.inject Providers. The
 * providers are stored at construction and only queried inside get. Each get call therefore reads
 * every provider anew and returns a new validator rather than a shared one.
 */
package com.lanvonex.core.model.watchintent;

import dagger.internal.Factory;

import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.util.ProgramHelper;

import javax.inject.Provider;

public final class WatchIntentParamsValidator_Factory implements Factory<WatchIntentParamsValidator> {
  private final Provider<ChannelLoader> channelLoaderProvider;

  private final Provider<SchedulerProvider> subscribeOnSchedulerProvider;

  private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;

  private final Provider<ProgramHelper> programInfoHelperProvider;

  public WatchIntentParamsValidator_Factory(
      Provider<ChannelLoader> channelLoaderProvider,
      Provider<SchedulerProvider> subscribeOnSchedulerProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider,
      Provider<ProgramHelper> programInfoHelperProvider) {
    this.channelLoaderProvider = channelLoaderProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
    this.programInfoHelperProvider = programInfoHelperProvider;
  }

  /**
   * Providers are read in the validator's constructor order; nothing is cached here, so any reuse
   * of the dependencies depends on what the providers return.
   */
  @Override
  public WatchIntentParamsValidator get() {
    return new WatchIntentParamsValidator(
        channelLoaderProvider.get(),
        subscribeOnSchedulerProvider.get(),
        observeOnSchedulerProvider.get(),
        programInfoHelperProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory through the Factory
   * interface.
   */
  public static Factory<WatchIntentParamsValidator> create(
      Provider<ChannelLoader> channelLoaderProvider,
      Provider<SchedulerProvider> subscribeOnSchedulerProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider,
      Provider<ProgramHelper> programInfoHelperProvider) {
    return new WatchIntentParamsValidator_Factory(
        channelLoaderProvider,
        subscribeOnSchedulerProvider,
        observeOnSchedulerProvider,
        programInfoHelperProvider);
  }
}
