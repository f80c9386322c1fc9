/*
 * Dagger factory that builds a new PlayerHostPresenter on every get(). It pulls one instance from
 * each of the four providers for the constructor, then runs the members injector on the result.
 * The static create method is a shortcut to the constructor.
 */
package com.lanvonex.core.player;

import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.retrofit.WatchManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PlayerHostPresenterFactory implements Factory<PlayerHostPresenter> {
   /**
    * Applied after construction by MembersInjectors.injectMembers, which returns the injected
    * instance.
    */
   private final MembersInjector<PlayerHostPresenter> lazyPresenter;

   private final Provider<WatchManager> watchManagerProvider;

   private final Provider<WatchIntentFactory> watchIntentFactoryProvider;

   private final Provider<SchedulerProvider> subscribeSchedulerProvider;

   private final Provider<ObserveOnScheduler> observeSchedulerProvider;

   public PlayerHostPresenterFactory(
       MembersInjector<PlayerHostPresenter> lazyPresenter,
       Provider<WatchManager> watchManagerProvider,
       Provider<WatchIntentFactory> watchIntentFactoryProvider,
       Provider<SchedulerProvider> subscribeSchedulerProvider,
       Provider<ObserveOnScheduler> observeSchedulerProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider surfaces later
    // as a NullPointerException in get().
    assert lazyPresenter != null;
    this.lazyPresenter = lazyPresenter;
    assert watchManagerProvider != null;
    this.watchManagerProvider = watchManagerProvider;
    assert watchIntentFactoryProvider != null;
    this.watchIntentFactoryProvider = watchIntentFactoryProvider;
    assert subscribeSchedulerProvider != null;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    assert observeSchedulerProvider != null;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public PlayerHostPresenter get() {
    return createPresenter();
  }

  /**
   * There is no caching here, so each call yields a distinct presenter with fresh provider
   * lookups.
   */
  public PlayerHostPresenter createPresenter() {
    return MembersInjectors.injectMembers(lazyPresenter, new PlayerHostPresenter(
        watchManagerProvider.get(), watchIntentFactoryProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get()));
  }

  /**
   * Static entry point that only calls the constructor, with the same null checks.
   */
  public static Factory<PlayerHostPresenter> create(
      MembersInjector<PlayerHostPresenter> lazyPresenter,
      Provider<WatchManager> watchManagerProvider,
      Provider<WatchIntentFactory> watchIntentFactoryProvider,
      Provider<SchedulerProvider> subscribeSchedulerProvider,
      Provider<ObserveOnScheduler> observeSchedulerProvider) {
    return new PlayerHostPresenterFactory(lazyPresenter, watchManagerProvider, watchIntentFactoryProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}
