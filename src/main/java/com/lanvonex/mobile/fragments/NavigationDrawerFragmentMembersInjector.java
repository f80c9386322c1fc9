/*
 * Dagger members injector that fills eight fields of NavigationDrawerFragment, one per provider,
 * by calling get on each during injectMembers. Unlike the hub, player and overlay injectors, it
 * calls none of the BaseFragment_MembersInjector helpers. create builds the same injector, taking
 * the parameters in the same order.
 */
package com.lanvonex.mobile.fragments;

import dagger.MembersInjector;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.component.recording.RecordingDataSource;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.UriBuilderProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.util.BrandLogoUrlBuilder;

import javax.inject.Provider;

public final class NavigationDrawerFragmentMembersInjector implements MembersInjector<NavigationDrawerFragment> {

  /**
   * Provider names do not match their types, for example sessionPrefsProvider supplies SessionPrefs and
   * uriBuilderProviderProvider supplies UriBuilderProvider, so go by the types.
   */
  private final Provider<SessionPrefs> sessionPrefsProvider;

  private final Provider<AppPreferences> appComponentProvider;

  private final Provider<BrandLogoUrlBuilder> brandLogoUrlBuilderProvider;

  private final Provider<UriBuilderProvider> uriBuilderProviderProvider;

  private final Provider<AppConfig> appConfigProvider;

  /**
   * Its value becomes the fragment's recordingManager field.
   */
  private final Provider<RecordingDataSource> recordingProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;

  public NavigationDrawerFragmentMembersInjector(
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<AppPreferences> appComponentProvider,
      Provider<BrandLogoUrlBuilder> brandLogoUrlBuilderProvider,
      Provider<UriBuilderProvider> uriBuilderProviderProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<RecordingDataSource> recordingProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider) {
    // The asserts run only with assertions enabled; without them a null provider is stored and
    // fails at the first injectMembers call.
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert appComponentProvider != null;
    this.appComponentProvider = appComponentProvider;
    assert brandLogoUrlBuilderProvider != null;
    this.brandLogoUrlBuilderProvider = brandLogoUrlBuilderProvider;
    assert uriBuilderProviderProvider != null;
    this.uriBuilderProviderProvider = uriBuilderProviderProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert recordingProvider != null;
    this.recordingProvider = recordingProvider;
    assert schedulerProviderProvider != null;
    this.schedulerProviderProvider = schedulerProviderProvider;
    assert observeOnSchedulerProvider != null;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  /**
   * Static factory equal to the constructor, with the parameters in the same order.
   */
  public static MembersInjector<NavigationDrawerFragment> create(Provider<SessionPrefs> sessionPrefsProvider,
      Provider<AppPreferences> appComponentProvider,
      Provider<BrandLogoUrlBuilder> brandLogoUrlBuilderProvider,
      Provider<UriBuilderProvider> uriBuilderProviderProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<RecordingDataSource> recordingProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider) {
    return new NavigationDrawerFragmentMembersInjector(sessionPrefsProvider,
        appComponentProvider,
        brandLogoUrlBuilderProvider,
        uriBuilderProviderProvider,
        appConfigProvider,
        recordingProvider,
        schedulerProviderProvider,
        observeOnSchedulerProvider) ;
  }

  @Override
  public void injectMembers(NavigationDrawerFragment instance) {
    if (instance == null) {
      // A null fragment is rejected before any provider is read.
      throw new NullPointerException("Cannot inject members into a null reference") ;
    }
    // Every get runs on each injection, so the fragment receives whatever instance each provider
    // returns at that time, shared or new depending on the provider.
    instance.sessionManager = sessionPrefsProvider.get();
    // AppPreferences goes into appSettings, BrandLogoUrlBuilder into logoLoader and AppConfig into
    // featureFlags.
    instance.appSettings = appComponentProvider.get();
    instance.logoLoader = brandLogoUrlBuilderProvider.get();
    instance.uriProvider = uriBuilderProviderProvider.get();
    instance.featureFlags = appConfigProvider.get();
    instance.recordingManager = recordingProvider.get();
    // The SchedulerProvider fills ioScheduler and the ObserveOnScheduler fills mainScheduler.
    instance.ioScheduler = schedulerProviderProvider.get();
    instance.mainScheduler = observeOnSchedulerProvider.get();
  }

}
