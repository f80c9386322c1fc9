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

/**
 * Fills eight NavigationDrawerFragment fields, one value from each provider, and there are no base
 * class fields.
 */
public final class NavigationDrawerFragmentMembersInjector implements MembersInjector<NavigationDrawerFragment> {

  /**
   * Provider names do not match their types, for example channelProvider supplies SessionPrefs and
   * navigationProvider supplies UriBuilderProvider, so go by the types.
   */
  private final Provider<SessionPrefs> channelProvider;

  private final Provider<AppPreferences> appComponentProvider;

  private final Provider<BrandLogoUrlBuilder> userInfoProvider;

  private final Provider<UriBuilderProvider> navigationProvider;

  private final Provider<AppConfig> clientCoreProvider;

  private final Provider<RecordingDataSource> recordingProvider;

  private final Provider<SchedulerProvider> drawerItemProvider;

  private final Provider<ObserveOnScheduler> drawerStateProvider;

  public NavigationDrawerFragmentMembersInjector(
      Provider<SessionPrefs> channelProvider,
      Provider<AppPreferences> appComponentProvider,
      Provider<BrandLogoUrlBuilder> userInfoProvider,
      Provider<UriBuilderProvider> navigationProvider,
      Provider<AppConfig> clientCoreProvider,
      Provider<RecordingDataSource> recordingProvider,
      Provider<SchedulerProvider> drawerItemProvider,
      Provider<ObserveOnScheduler> drawerStateProvider) {
    // Null checks are assertions and are skipped unless the JVM runs with -ea.
    assert channelProvider != null;
    this.channelProvider = channelProvider;
    assert appComponentProvider != null;
    this.appComponentProvider = appComponentProvider;
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert navigationProvider != null;
    this.navigationProvider = navigationProvider;
    assert clientCoreProvider != null;
    this.clientCoreProvider = clientCoreProvider;
    assert recordingProvider != null;
    this.recordingProvider = recordingProvider;
    assert drawerItemProvider != null;
    this.drawerItemProvider = drawerItemProvider;
    assert drawerStateProvider != null;
    this.drawerStateProvider = drawerStateProvider;
  }

  public static MembersInjector<NavigationDrawerFragment> create(Provider<SessionPrefs> channelProvider,
      Provider<AppPreferences> appComponentProvider,
      Provider<BrandLogoUrlBuilder> userInfoProvider,
      Provider<UriBuilderProvider> navigationProvider,
      Provider<AppConfig> clientCoreProvider,
      Provider<RecordingDataSource> recordingProvider,
      Provider<SchedulerProvider> drawerItemProvider,
      Provider<ObserveOnScheduler> drawerStateProvider) {
    return new NavigationDrawerFragmentMembersInjector(channelProvider,
        appComponentProvider,
        userInfoProvider,
        navigationProvider,
        clientCoreProvider,
        recordingProvider,
        drawerItemProvider,
        drawerStateProvider) ;
  }

  @Override
  public void injectMembers(NavigationDrawerFragment instance) {
    // A null target is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference") ;
    }
    // Every provider is asked for a value on each call, so unscoped bindings give fresh instances
    // every time.
    instance.sessionManager = channelProvider.get();
    instance.appSettings = appComponentProvider.get();
    instance.logoLoader = userInfoProvider.get();
    instance.uriProvider = navigationProvider.get();
    instance.featureFlags = clientCoreProvider.get();
    instance.recordingManager = recordingProvider.get();
    instance.ioScheduler = drawerItemProvider.get();
    instance.mainScheduler = drawerStateProvider.get();
  }

}
