/*
 * Builds HelpPresenter instances in two stages: constructor injection, then member injection.
 * Eleven providers supply the constructor arguments, and each of them is asked on every get(). The
 * new object then passes through the stored MembersInjector, so any injectable fields or methods
 * on HelpPresenter are filled before it is returned. get() and createHelpPresenter() follow the
 * same path, and create() is a static shortcut for the constructor. The factory keeps no
 * presenter, so every call returns a freshly constructed one.
 */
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

public final class HelpPresenterFactory implements Factory<HelpPresenter> {
  /**
   * Applied after construction; it covers whatever HelpPresenter receives by field or method
   * injection rather than through its constructor.
   */
  private final MembersInjector<HelpPresenter> membersInjector;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<SessionPrefs> sessionPrefsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<PackageNameProvider> packageNameProviderProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<IntentProvider> intentProviderProvider;

  private final Provider<ConfigValueProvider> configValueProviderProvider;

  private final Provider<UriBuilderProvider> uriBuilderProviderProvider;

  private final Provider<StoreUrlChecker> storeUrlCheckerProvider;

  public HelpPresenterFactory(MembersInjector<HelpPresenter> membersInjector,
      Provider<AppConfig> appConfigProvider, Provider<StringProvider> stringProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<SessionPrefs> sessionPrefsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<PackageNameProvider> packageNameProviderProvider, Provider<NetworkMonitor> networkMonitorProvider,
      Provider<IntentProvider> intentProviderProvider, Provider<ConfigValueProvider> configValueProviderProvider,
      Provider<UriBuilderProvider> uriBuilderProviderProvider, Provider<StoreUrlChecker> storeUrlCheckerProvider) {
    // Checked only with Java assertions enabled; otherwise a null argument stays stored until a
    // get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert stringProviderProvider != null;
    this.stringProviderProvider = stringProviderProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert packageNameProviderProvider != null;
    this.packageNameProviderProvider = packageNameProviderProvider;
    assert networkMonitorProvider != null;
    this.networkMonitorProvider = networkMonitorProvider;
    assert intentProviderProvider != null;
    this.intentProviderProvider = intentProviderProvider;
    assert configValueProviderProvider != null;
    this.configValueProviderProvider = configValueProviderProvider;
    assert uriBuilderProviderProvider != null;
    this.uriBuilderProviderProvider = uriBuilderProviderProvider;
    assert storeUrlCheckerProvider != null;
    this.storeUrlCheckerProvider = storeUrlCheckerProvider;
  }

  /**
   * Delegates to createHelpPresenter, so both entry points behave identically, including building
   * a new presenter each time.
   */
  @Override
  public HelpPresenter get() {
    return createHelpPresenter();
  }

  /**
   * Constructs and injects one presenter without caching, so two calls yield two distinct objects
   * even when every provider returns shared dependencies.
   */
  public HelpPresenter createHelpPresenter() {
    // Java evaluates these arguments left to right, and their order must match the HelpPresenter
    // constructor's parameter list. A provider that throws aborts construction before any member
    // injection happens. MembersInjectors.injectMembers runs the injector on the new object and
    // returns that same object.
    return MembersInjectors.injectMembers(membersInjector, new HelpPresenter(
                appConfigProvider.get(),
                stringProviderProvider.get(),
                analyticsTrackerProvider.get(),
                sessionPrefsProvider.get(),
                appPreferencesProvider.get(),
                packageNameProviderProvider.get(),
                networkMonitorProvider.get(),
                intentProviderProvider.get(),
                configValueProviderProvider.get(),
                uriBuilderProviderProvider.get(),
                storeUrlCheckerProvider.get()));
  }

  /**
   * Static shortcut for the constructor, returning the instance under the Factory interface.
   */
  public static Factory<HelpPresenter> create(MembersInjector<HelpPresenter> membersInjector,
      Provider<AppConfig> appConfigProvider, Provider<StringProvider> stringProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<SessionPrefs> sessionPrefsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<PackageNameProvider> packageNameProviderProvider, Provider<NetworkMonitor> networkMonitorProvider,
      Provider<IntentProvider> intentProviderProvider, Provider<ConfigValueProvider> configValueProviderProvider,
      Provider<UriBuilderProvider> uriBuilderProviderProvider, Provider<StoreUrlChecker> storeUrlCheckerProvider) {
    return new HelpPresenterFactory(membersInjector, appConfigProvider, stringProviderProvider, analyticsTrackerProvider, sessionPrefsProvider, appPreferencesProvider, packageNameProviderProvider, networkMonitorProvider, intentProviderProvider, configValueProviderProvider, uriBuilderProviderProvider, storeUrlCheckerProvider);
  }
}
