package com.lanvonex.mobile.components.help;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.ConfigValueProvider;
import com.lanvonex.core.provider.IntentProvider;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.PackageNameProvider;
import com.lanvonex.core.provider.StoreUrlChecker;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.UriBuilderProvider;
import com.lanvonex.core.util.AnalyticsTracker;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Builds a new HelpPresenter on every get(), never cached here. Field names do not match their
 * types; the constructor's parameter order is what matters.
 */
public final class HelpPresenterFactory implements Factory<HelpPresenter> {
  private final MembersInjector<HelpPresenter> membersInjector;

  private final Provider<AppConfig> sessionManagerProvider;

  private final Provider<StringProvider> accountProvider;

  private final Provider<AnalyticsTracker> preferenceStoreProvider;

  private final Provider<SessionPrefs> sessionPrefsProvider;

  private final Provider<AppPreferences> featureFlagsProvider;

  private final Provider<PackageNameProvider> channelProvider;

  private final Provider<NetworkMonitor> epgProvider;

  private final Provider<IntentProvider> recordingProvider;

  private final Provider<ConfigValueProvider> pageProvider;

  private final Provider<UriBuilderProvider> drawerProvider;

  private final Provider<StoreUrlChecker> analyticsTrackerProvider;

  /**
   * Assertions only run with -ea; with them off, a null provider is stored and fails later, on the
   * first get().
   */
  public HelpPresenterFactory(MembersInjector<HelpPresenter> membersInjector,
      Provider<AppConfig> sessionManagerProvider, Provider<StringProvider> accountProvider,
      Provider<AnalyticsTracker> preferenceStoreProvider, Provider<SessionPrefs> sessionPrefsProvider,
      Provider<AppPreferences> featureFlagsProvider,
      Provider<PackageNameProvider> channelProvider, Provider<NetworkMonitor> epgProvider,
      Provider<IntentProvider> recordingProvider, Provider<ConfigValueProvider> pageProvider,
      Provider<UriBuilderProvider> drawerProvider, Provider<StoreUrlChecker> analyticsTrackerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert featureFlagsProvider != null;
    this.featureFlagsProvider = featureFlagsProvider;
    assert channelProvider != null;
    this.channelProvider = channelProvider;
    assert epgProvider != null;
    this.epgProvider = epgProvider;
    assert recordingProvider != null;
    this.recordingProvider = recordingProvider;
    assert pageProvider != null;
    this.pageProvider = pageProvider;
    assert drawerProvider != null;
    this.drawerProvider = drawerProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public HelpPresenter get() {
    return createHelpPresenter();
  }

  public HelpPresenter createHelpPresenter() {
    // Each provider's get() runs in declaration order, so the argument order must match the
    // HelpPresenter constructor exactly. After construction, the members injector fills any
    // injected fields.
    return MembersInjectors.injectMembers(membersInjector, new HelpPresenter(
                sessionManagerProvider.get(),
                accountProvider.get(),
                preferenceStoreProvider.get(),
                sessionPrefsProvider.get(),
                featureFlagsProvider.get(),
                channelProvider.get(),
                epgProvider.get(),
                recordingProvider.get(),
                pageProvider.get(),
                drawerProvider.get(),
                analyticsTrackerProvider.get()));
  }

  /**
   * Static entry point; same argument order as the constructor.
   */
  public static Factory<HelpPresenter> create(MembersInjector<HelpPresenter> membersInjector,
      Provider<AppConfig> sessionManagerProvider, Provider<StringProvider> accountProvider,
      Provider<AnalyticsTracker> preferenceStoreProvider, Provider<SessionPrefs> sessionPrefsProvider,
      Provider<AppPreferences> featureFlagsProvider,
      Provider<PackageNameProvider> channelProvider, Provider<NetworkMonitor> epgProvider,
      Provider<IntentProvider> recordingProvider, Provider<ConfigValueProvider> pageProvider,
      Provider<UriBuilderProvider> drawerProvider, Provider<StoreUrlChecker> analyticsTrackerProvider) {
    return new HelpPresenterFactory(membersInjector, sessionManagerProvider, accountProvider, preferenceStoreProvider, sessionPrefsProvider, featureFlagsProvider, channelProvider, epgProvider, recordingProvider, pageProvider, drawerProvider, analyticsTrackerProvider);
  }
}
