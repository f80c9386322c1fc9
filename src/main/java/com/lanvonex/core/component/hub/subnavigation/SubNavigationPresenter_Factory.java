/*
 * Builds SubNavigationPresenter instances for Dagger from five dependency providers and then
 * applies member injection to each new instance. Every call to get asks each provider again, so
 * whether dependencies are shared depends on how those providers are scoped. The static create
 * method builds the factory with the same arguments as the constructor. The factory keeps no
 * presenter itself; each get returns a separate instance with its own state and subscription.
 */
package com.lanvonex.core.component.hub.subnavigation;

import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DelayedRunner;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SubNavigationPresenter_Factory implements Factory<SubNavigationPresenter> {
  /**
   * Applied after construction to fill any injected members of the new presenter.
   */
  private final MembersInjector<SubNavigationPresenter> membersInjector;

  private final Provider<SubNavigationRepository> repositoryProvider;

  private final Provider<SchedulerProvider> subscribeOnSchedulerProvider;

  private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;

  private final Provider<DelayedRunner> delaySelectionTimerProvider;

  private final Provider<AnalyticsTracker> trackingHelperProvider;

  public SubNavigationPresenter_Factory(
      MembersInjector<SubNavigationPresenter> membersInjector,
      Provider<SubNavigationRepository> repositoryProvider,
      Provider<SchedulerProvider> subscribeOnSchedulerProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider,
      Provider<DelayedRunner> delaySelectionTimerProvider,
      Provider<AnalyticsTracker> trackingHelperProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails only once get calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert subscribeOnSchedulerProvider != null;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    assert observeOnSchedulerProvider != null;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
    assert delaySelectionTimerProvider != null;
    this.delaySelectionTimerProvider = delaySelectionTimerProvider;
    assert trackingHelperProvider != null;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  @Override
  public SubNavigationPresenter get() {
    // The providers are read in the order of the presenter's constructor parameters, and the
    // instance returned is the one that injectMembers gives back.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SubNavigationPresenter(
            repositoryProvider.get(),
            subscribeOnSchedulerProvider.get(),
            observeOnSchedulerProvider.get(),
            delaySelectionTimerProvider.get(),
            trackingHelperProvider.get()));
  }

  /**
   * Equivalent to calling the constructor with the same six arguments.
   */
  public static Factory<SubNavigationPresenter> create(
      MembersInjector<SubNavigationPresenter> membersInjector,
      Provider<SubNavigationRepository> repositoryProvider,
      Provider<SchedulerProvider> subscribeOnSchedulerProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider,
      Provider<DelayedRunner> delaySelectionTimerProvider,
      Provider<AnalyticsTracker> trackingHelperProvider) {
    return new SubNavigationPresenter_Factory(
        membersInjector,
        repositoryProvider,
        subscribeOnSchedulerProvider,
        observeOnSchedulerProvider,
        delaySelectionTimerProvider,
        trackingHelperProvider);
  }
}
