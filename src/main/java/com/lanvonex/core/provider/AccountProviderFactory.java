/*
 * Dagger factory that builds a new AccountProvider on each get(), taking a fresh value from each
 * of its seven providers at that moment rather than when the factory is built.
 */
package com.lanvonex.core.provider;

import android.app.Activity;
import android.content.res.Resources;

import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.retrofit.SessionService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountProviderFactory implements Factory<AccountProvider> {
  private final Provider<Activity> activityProvider;
  private final Provider<StringProvider> stringProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<SessionService> sessionServiceProvider;
  private final Provider<Toaster> toasterProvider;
  private final Provider<? extends SchedulerProvider> schedulerProvider;
  private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;

  /**
   * Only stores the providers; nothing is resolved until get(), so every AccountProvider gets
   * whatever each provider returns at that time.
   */
  public AccountProviderFactory(Provider<Activity> activityProvider, Provider<StringProvider> stringProvider, Provider<Resources> resourcesProvider, Provider<SessionService> sessionServiceProvider, Provider<Toaster> toasterProvider, Provider<? extends SchedulerProvider> schedulerProvider, Provider<ObserveOnScheduler> observeOnSchedulerProvider) {
    this.activityProvider = activityProvider;
    this.stringProvider = stringProvider;
    this.resourcesProvider = resourcesProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.toasterProvider = toasterProvider;
    this.schedulerProvider = schedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override public AccountProvider get() {
    // The argument order must match the constructor of AccountProvider; each call builds a
    // separate instance with its own snackbar state.
    return new AccountProvider(activityProvider.get(), stringProvider.get(), resourcesProvider.get(), sessionServiceProvider.get(), toasterProvider.get(), schedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  /**
   * Does the same as the constructor, but returns the result as the Factory interface.
   */
  public static Factory<AccountProvider> create(Provider<Activity> activityProvider, Provider<StringProvider> stringProvider, Provider<Resources> resourcesProvider, Provider<SessionService> sessionServiceProvider, Provider<Toaster> toasterProvider, Provider<? extends SchedulerProvider> schedulerProvider, Provider<ObserveOnScheduler> observeOnSchedulerProvider) {
    return new AccountProviderFactory(activityProvider, stringProvider, resourcesProvider, sessionServiceProvider, toasterProvider, schedulerProvider, observeOnSchedulerProvider);
  }
}
