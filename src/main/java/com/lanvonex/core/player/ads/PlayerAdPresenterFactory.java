/*
 * Builds PlayerAdPresenter instances for Dagger from the injected providers. Each get call asks
 * each provider for a value, constructs a new presenter with those values, and then runs the
 * members injector on it before returning it. The AdManager provider is passed on as a provider
 * rather than as a value, so the presenter asks it for a builder each time it builds an ad. create
 * is a static shorthand for the constructor.
 */
package com.lanvonex.core.player.ads;

import android.content.res.Resources;

import com.lanvonex.core.component.ads.recordings.AdsRepository;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.AdManager;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.DimensionConverter;
import com.lanvonex.mobile.cast.CastManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PlayerAdPresenterFactory implements Factory<PlayerAdPresenter> {
  /**
   * Applied to each new presenter after construction, to fill any members that are injected rather
   * than passed to the constructor.
   */
  private final MembersInjector<PlayerAdPresenter> membersInjector;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AdsRepository> adsRepositoryProvider;

  private final Provider<WatchManager> watchManagerProvider;

  private final Provider<SessionPrefs> sessionPrefsProvider;

  /**
   * Kept as a provider because the presenter calls get on it for every ad it builds, rather than
   * holding one builder.
   */
  private final Provider<AdManager> adViewBuilderProvider;

  private final Provider<SchedulerProvider> subscribeSchedulerProvider;

  private final Provider<ObserveOnScheduler> observeSchedulerProvider;

  private final Provider<DimensionConverter> pixelConverterProvider;

  private final Provider<CastManager> easycastManagerProvider;

  public PlayerAdPresenterFactory(
      MembersInjector<PlayerAdPresenter> membersInjector,
      Provider<Resources> resourcesProvider,
      Provider<AdsRepository> adsRepositoryProvider,
      Provider<WatchManager> watchManagerProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<AdManager> adViewBuilderProvider,
      Provider<SchedulerProvider> subscribeSchedulerProvider,
      Provider<ObserveOnScheduler> observeSchedulerProvider,
      Provider<DimensionConverter> pixelConverterProvider,
      Provider<CastManager> easycastManagerProvider) {
    // These null checks run only when the JVM has assertions enabled. Otherwise null providers are
    // stored as they are and fail later in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert adsRepositoryProvider != null;
    this.adsRepositoryProvider = adsRepositoryProvider;
    assert watchManagerProvider != null;
    this.watchManagerProvider = watchManagerProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert adViewBuilderProvider != null;
    this.adViewBuilderProvider = adViewBuilderProvider;
    assert subscribeSchedulerProvider != null;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    assert observeSchedulerProvider != null;
    this.observeSchedulerProvider = observeSchedulerProvider;
    assert pixelConverterProvider != null;
    this.pixelConverterProvider = pixelConverterProvider;
    assert easycastManagerProvider != null;
    this.easycastManagerProvider = easycastManagerProvider;
  }

  @Override
  public PlayerAdPresenter get() {
    // The presenter is constructed first, so its constructor sees only the constructor arguments.
    // The injected members are set afterwards, and the injected instance is what is returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PlayerAdPresenter(
            resourcesProvider.get(),
            adsRepositoryProvider.get(),
            watchManagerProvider.get(),
            sessionPrefsProvider.get(),
            adViewBuilderProvider,
            subscribeSchedulerProvider.get(),
            observeSchedulerProvider.get(),
            pixelConverterProvider.get(),
            easycastManagerProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor and returns the new factory as a Factory.
   */
  public static Factory<PlayerAdPresenter> create(
      MembersInjector<PlayerAdPresenter> membersInjector,
      Provider<Resources> resourcesProvider,
      Provider<AdsRepository> adsRepositoryProvider,
      Provider<WatchManager> watchManagerProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<AdManager> adViewBuilderProvider,
      Provider<SchedulerProvider> subscribeSchedulerProvider,
      Provider<ObserveOnScheduler> observeSchedulerProvider,
      Provider<DimensionConverter> pixelConverterProvider,
      Provider<CastManager> easycastManagerProvider) {
    return new PlayerAdPresenterFactory(
        membersInjector,
        resourcesProvider,
        adsRepositoryProvider,
        watchManagerProvider,
        sessionPrefsProvider,
        adViewBuilderProvider,
        subscribeSchedulerProvider,
        observeSchedulerProvider,
        pixelConverterProvider,
        easycastManagerProvider);
  }
}
