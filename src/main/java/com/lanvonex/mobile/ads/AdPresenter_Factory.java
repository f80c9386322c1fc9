/*
 * Builds a fresh AdPresenter from four injected providers whenever the dependency graph asks for
 * one. The constructor only stores the providers, and nothing is resolved until get() runs. The
 * static create method is the other entry point and does exactly what the constructor does. No
 * instance is cached here, so any reuse of a presenter has to be arranged by whoever holds this
 * factory.
 */
package com.lanvonex.mobile.ads;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.retrofit.ZapiService2;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Resolves all four providers on each get(), so every call returns a new presenter.
 */
public final class AdPresenter_Factory implements Factory<AdPresenter> {
  private final Provider<SessionPrefs> sessionPrefsProvider;
  private final Provider<ZapiService2> zapiInterfaceProvider;
  private final Provider<SchedulerProvider> subscribeOnSchedulerProvider;
  private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;

  public AdPresenter_Factory(Provider<SessionPrefs> sessionPrefsProvider,
      Provider<ZapiService2> zapiInterfaceProvider,
      Provider<SchedulerProvider> subscribeOnSchedulerProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider) {
    this.sessionPrefsProvider = sessionPrefsProvider;
    this.zapiInterfaceProvider = zapiInterfaceProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public AdPresenter get() {
    // The providers are resolved left to right and passed positionally, so this order must match
    // the AdPresenter constructor's parameter order.
    return new AdPresenter(sessionPrefsProvider.get(), zapiInterfaceProvider.get(),
        subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  /**
   * Each call wraps the same providers in a new factory with no added caching or checks.
   */
  public static Factory<AdPresenter> create(Provider<SessionPrefs> sessionPrefsProvider,
      Provider<ZapiService2> zapiInterfaceProvider,
      Provider<SchedulerProvider> subscribeOnSchedulerProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider) {
    return new AdPresenter_Factory(sessionPrefsProvider, zapiInterfaceProvider,
        subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }
}
