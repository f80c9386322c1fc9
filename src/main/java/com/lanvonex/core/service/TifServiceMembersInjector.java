/*
 * Dagger members injector that fills five fields of a TifService from providers given at
 * construction. create and the constructor only store the providers. Each injectMembers call asks
 * every provider for a value and writes it straight into the matching field of the instance, so
 * those fields must be reachable from this package.
 */
package com.lanvonex.core.service;

import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.retrofit.SessionService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TifServiceMembersInjector implements MembersInjector<TifService> {
  /**
   * Providers are held rather than values, so nothing is obtained until injection.
   */
  private final Provider<SessionService> zapiClientProvider;

  private final Provider<ZapiService.ZapiServiceStarter> zapiServiceStartActionProvider;

  private final Provider<EpgRepository2> epgRepositoryProvider;

  private final Provider<SchedulerProvider> subscribeOnSchedulerProvider;

  private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;

  public TifServiceMembersInjector(
      Provider<SessionService> zapiClientProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiServiceStartActionProvider,
      Provider<EpgRepository2> epgRepositoryProvider,
      Provider<SchedulerProvider> subscribeOnSchedulerProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider) {
    // These null checks run only when assertions are enabled in the runtime.
    assert zapiClientProvider != null;
    this.zapiClientProvider = zapiClientProvider;
    assert zapiServiceStartActionProvider != null;
    this.zapiServiceStartActionProvider = zapiServiceStartActionProvider;
    assert epgRepositoryProvider != null;
    this.epgRepositoryProvider = epgRepositoryProvider;
    assert subscribeOnSchedulerProvider != null;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    assert observeOnSchedulerProvider != null;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  public static MembersInjector<TifService> create(
      Provider<SessionService> zapiClientProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiServiceStartActionProvider,
      Provider<EpgRepository2> epgRepositoryProvider,
      Provider<SchedulerProvider> subscribeOnSchedulerProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider) {
    return new TifServiceMembersInjector(
        zapiClientProvider,
        zapiServiceStartActionProvider,
        epgRepositoryProvider,
        subscribeOnSchedulerProvider,
        observeOnSchedulerProvider);
  }

  @Override
  public void injectMembers(TifService instance) {
    // A null target is rejected before any provider is asked, so no provider's get runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried on every call, so whether two injected services share an object
    // depends on each provider's own scoping.
    instance.zapiClient = zapiClientProvider.get();
    instance.zapiServiceStartAction = zapiServiceStartActionProvider.get();
    instance.epgRepository = epgRepositoryProvider.get();
    instance.subscribeOnScheduler = subscribeOnSchedulerProvider.get();
    instance.observeOnScheduler = observeOnSchedulerProvider.get();
  }
}
