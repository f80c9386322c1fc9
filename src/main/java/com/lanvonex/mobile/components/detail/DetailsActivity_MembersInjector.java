/*
 * Fills the injected fields of a DetailsActivity from eight providers. Five values go through the
 * base activity helpers, and three are assigned straight to the activity's own fields. As with the
 * fragment injector, the provider names do not follow their types: presenterProvider, for example,
 * supplies DetailsFragmentFactory.
 */
package com.lanvonex.mobile.components.detail;

import com.lanvonex.core.BaseActivityMembersInjector;
import com.lanvonex.core.component.details.DetailsFragmentFactory;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;

import dagger.MembersInjector;

public final class DetailsActivity_MembersInjector implements MembersInjector<DetailsActivity> {
  private final javax.inject.Provider<AnalyticsTracker> timeUtilProvider;

  private final javax.inject.Provider<BroadcastHelper> localeProvider;

  private final javax.inject.Provider<DialogHelper> channelProvider;

  private final javax.inject.Provider<WatchManager> retrofitServiceProvider;

  private final javax.inject.Provider<ApiCache> preferencesProvider;

  private final javax.inject.Provider<NetworkMonitor> appSettingsProvider;

  private final javax.inject.Provider<AndroidVersion> deviceInfoProvider;

  /**
   * Despite its name, this supplies the DetailsFragmentFactory that onCreate uses to build the
   * detail fragment.
   */
  private final javax.inject.Provider<DetailsFragmentFactory> presenterProvider;

  public DetailsActivity_MembersInjector(
      javax.inject.Provider<AnalyticsTracker> timeUtilProvider,
      javax.inject.Provider<BroadcastHelper> localeProvider,
      javax.inject.Provider<DialogHelper> channelProvider,
      javax.inject.Provider<WatchManager> retrofitServiceProvider,
      javax.inject.Provider<ApiCache> preferencesProvider,
      javax.inject.Provider<NetworkMonitor> appSettingsProvider,
      javax.inject.Provider<AndroidVersion> deviceInfoProvider,
      javax.inject.Provider<DetailsFragmentFactory> presenterProvider) {
    // These checks are active only when assertions are enabled. Otherwise a null provider surfaces
    // later as an exception inside injectMembers.
    assert timeUtilProvider != null;
    this.timeUtilProvider = timeUtilProvider;
    assert localeProvider != null;
    this.localeProvider = localeProvider;
    assert channelProvider != null;
    this.channelProvider = channelProvider;
    assert retrofitServiceProvider != null;
    this.retrofitServiceProvider = retrofitServiceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point; it mirrors the constructor's argument order exactly.
   */
  public static MembersInjector<DetailsActivity> create(
      javax.inject.Provider<AnalyticsTracker> timeUtilProvider,
      javax.inject.Provider<BroadcastHelper> localeProvider,
      javax.inject.Provider<DialogHelper> channelProvider,
      javax.inject.Provider<WatchManager> retrofitServiceProvider,
      javax.inject.Provider<ApiCache> preferencesProvider,
      javax.inject.Provider<NetworkMonitor> appSettingsProvider,
      javax.inject.Provider<AndroidVersion> deviceInfoProvider,
      javax.inject.Provider<DetailsFragmentFactory> presenterProvider) {
    return new DetailsActivity_MembersInjector(timeUtilProvider, localeProvider, channelProvider, retrofitServiceProvider, preferencesProvider, appSettingsProvider, deviceInfoProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base activity fields are filled before the subclass fields, matching the class hierarchy.
    BaseActivityMembersInjector.injectTimeHelper(instance, timeUtilProvider);
    BaseActivityMembersInjector.injectBroadcastRegistry(instance, localeProvider);
    BaseActivityMembersInjector.injectDataStore(instance, channelProvider);
    BaseActivityMembersInjector.injectApiService(instance, retrofitServiceProvider);
    BaseActivityMembersInjector.injectTracker(instance, preferencesProvider);
    // onCreate reads appSettings and detailFragmentFactory, so these assignments must run before
    // those lines do.
    instance.appSettings = appSettingsProvider.get();
    instance.deviceCapabilities = deviceInfoProvider.get();
    // get() is called once per injection, so the fragment factory is whatever instance the
    // provider returns at that moment.
    instance.detailFragmentFactory = presenterProvider.get();
  }
}
