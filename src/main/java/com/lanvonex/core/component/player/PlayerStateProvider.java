/*
 * Dagger factory for StreamInfoPresenter. Each get() asks all six providers for a value and passes
 * them to the constructor. It then runs the members injector on the new object and returns it, so
 * constructor dependencies are in place before field or method injection happens. Nothing is
 * cached; create() only builds a provider around the given injector and providers.
 */
package com.lanvonex.core.component.player;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.VersionProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.system.drm.DrmCapabilitiesProvider;

public final class PlayerStateProvider implements dagger.internal.Factory<StreamInfoPresenter> {
  /**
   * Applied to the new presenter after construction; MembersInjectors.injectMembers returns the
   * same instance it injected.
   */
  private final dagger.MembersInjector<StreamInfoPresenter> membersInjector;

  private final javax.inject.Provider<AppPreferences> appProvider;

  private final javax.inject.Provider<DateFormatProvider> ratingProvider;

  private final javax.inject.Provider<VersionProvider> adsProvider;

  private final javax.inject.Provider<DrmCapabilitiesProvider> systemInfoProvider;

  private final javax.inject.Provider<SchedulerProvider> logProvider;

  private final javax.inject.Provider<ObserveOnScheduler> analyticsProvider;

  /**
   * The asserts guard against null arguments only when assertions are enabled; with them off, a
   * null is stored and surfaces when get() dereferences it.
   */
  public PlayerStateProvider(dagger.MembersInjector<StreamInfoPresenter> membersInjector, javax.inject.Provider<AppPreferences> appProvider, javax.inject.Provider<DateFormatProvider> ratingProvider, javax.inject.Provider<VersionProvider> adsProvider, javax.inject.Provider<DrmCapabilitiesProvider> systemInfoProvider, javax.inject.Provider<SchedulerProvider> logProvider, javax.inject.Provider<ObserveOnScheduler> analyticsProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert ratingProvider != null;
    this.ratingProvider = ratingProvider;
    assert adsProvider != null;
    this.adsProvider = adsProvider;
    assert systemInfoProvider != null;
    this.systemInfoProvider = systemInfoProvider;
    assert logProvider != null;
    this.logProvider = logProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public StreamInfoPresenter get() {
    // Values reach the constructor positionally, in type order AppPreferences, DateFormatProvider,
    // VersionProvider, DrmCapabilitiesProvider, SchedulerProvider, ObserveOnScheduler; each
    // provider's get() runs once per call.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new StreamInfoPresenter(appProvider.get(), ratingProvider.get(), adsProvider.get(), systemInfoProvider.get(), logProvider.get(), analyticsProvider.get()));
  }

  /**
   * Static entry point that returns a new provider on every call, unlike the singleton-backed
   * factories without dependencies.
   */
  public static dagger.internal.Factory<StreamInfoPresenter> create(dagger.MembersInjector<StreamInfoPresenter> membersInjector, javax.inject.Provider<AppPreferences> appProvider, javax.inject.Provider<DateFormatProvider> ratingProvider, javax.inject.Provider<VersionProvider> adsProvider, javax.inject.Provider<DrmCapabilitiesProvider> systemInfoProvider, javax.inject.Provider<SchedulerProvider> logProvider, javax.inject.Provider<ObserveOnScheduler> analyticsProvider) {
    return new PlayerStateProvider(membersInjector, appProvider, ratingProvider, adsProvider, systemInfoProvider, logProvider, analyticsProvider);
  }
}
