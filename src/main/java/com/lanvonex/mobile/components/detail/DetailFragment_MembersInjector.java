/*
 * Fills the injected fields of a DetailFragment from eight providers. Five values go in through
 * the base fragment and overlay injector helpers, and three are assigned directly to fields of
 * DetailFragment. The field names do not follow the types they supply, so match a provider by its
 * type and its position in the argument list, not by its name.
 */
package com.lanvonex.mobile.components.detail;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.loader.RecordingListLoader;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.mobile.fragments.OverlayFragmentMembersInjector;

import dagger.MembersInjector;

public final class DetailFragment_MembersInjector implements MembersInjector<DetailFragment> {
  /**
   * Supplies AnalyticsTracker despite its name; the provider fields below are named the same loose
   * way.
   */
  private final javax.inject.Provider<AnalyticsTracker> timeUtilProvider;

  private final javax.inject.Provider<BroadcastHelper> localeProvider;

  private final javax.inject.Provider<LeakCanaryHelper> sessionStorageProvider;

  private final javax.inject.Provider<ApiCache> preferencesProvider;

  private final javax.inject.Provider<AppConfig> sideMenuProvider;

  private final javax.inject.Provider<RecordingListLoader> userSessionProvider;

  private final javax.inject.Provider<DetailPresenter> presenterProvider;

  private final javax.inject.Provider<DialogHelper> channelProvider;

  public DetailFragment_MembersInjector(
      javax.inject.Provider<AnalyticsTracker> timeUtilProvider,
      javax.inject.Provider<BroadcastHelper> localeProvider,
      javax.inject.Provider<LeakCanaryHelper> sessionStorageProvider,
      javax.inject.Provider<ApiCache> preferencesProvider,
      javax.inject.Provider<AppConfig> sideMenuProvider,
      javax.inject.Provider<RecordingListLoader> userSessionProvider,
      javax.inject.Provider<DetailPresenter> presenterProvider,
      javax.inject.Provider<DialogHelper> channelProvider) {
    // These null checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and the failure shows up later, at the first get() in injectMembers.
    assert timeUtilProvider != null;
    this.timeUtilProvider = timeUtilProvider;
    assert localeProvider != null;
    this.localeProvider = localeProvider;
    assert sessionStorageProvider != null;
    this.sessionStorageProvider = sessionStorageProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert sideMenuProvider != null;
    this.sideMenuProvider = sideMenuProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert channelProvider != null;
    this.channelProvider = channelProvider;
  }

  /**
   * Static entry point; it takes the same eight providers in the same order as the constructor.
   */
  public static MembersInjector<DetailFragment> create(
      javax.inject.Provider<AnalyticsTracker> timeUtilProvider,
      javax.inject.Provider<BroadcastHelper> localeProvider,
      javax.inject.Provider<LeakCanaryHelper> sessionStorageProvider,
      javax.inject.Provider<ApiCache> preferencesProvider,
      javax.inject.Provider<AppConfig> sideMenuProvider,
      javax.inject.Provider<RecordingListLoader> userSessionProvider,
      javax.inject.Provider<DetailPresenter> presenterProvider,
      javax.inject.Provider<DialogHelper> channelProvider) {
    return new DetailFragment_MembersInjector(timeUtilProvider, localeProvider, sessionStorageProvider, preferencesProvider, sideMenuProvider, userSessionProvider, presenterProvider, channelProvider);
  }

  @Override
  public void injectMembers(DetailFragment instance) {
    // Fails fast on a null fragment before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are filled first, in the base class order, followed by the overlay
    // class field and then this fragment's own fields.
    BaseFragment_MembersInjector.injectPageTracker(instance, timeUtilProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, localeProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, sessionStorageProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, preferencesProvider);
    OverlayFragmentMembersInjector.injectClientCore(instance, sideMenuProvider);
    // Each injection calls get() again. If presenterProvider is a DetailsPresenterFactory, every
    // injected fragment receives a newly built presenter.
    instance.playbackTracker = userSessionProvider.get();
    instance.presenter = presenterProvider.get();
    instance.dataProvider = channelProvider.get();
  }
}
