package com.lanvonex.mobile.components.hub;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.component.hub.HubRecordingPresenter;
import com.lanvonex.core.component.recording.recordingnumber.RecordingNumberPresenter;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.AccountProvider;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.tracking.TeaserTracking;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the base fragment fields, then nine hub fields from their providers.
 */
public final class HubFragmentMembersInjector implements MembersInjector<HubFragment2> {
  private final Provider<AnalyticsTracker> preferencesProvider;

  private final Provider<BroadcastHelper> channelProvider;

  private final Provider<LeakCanaryHelper> cacheStoreProvider;

  private final Provider<ApiCache> trackerProvider;

  private final Provider<HubRecordingPresenter> hubComponentProvider;

  private final Provider<HubViewCreator> hubPresenterProvider;

  private final Provider<RecordingNumberPresenter> recordingNumberProvider;

  private final Provider<DialogHelper> appStateProvider;

  private final Provider<AccountProvider> drawerItemsProvider;

  private final Provider<AppPreferences> appSessionProvider;

  private final Provider<SessionPrefs> sessionPrefsProvider;

  private final Provider<TeaserTracking> pageLoaderProvider;

  public HubFragmentMembersInjector(Provider<AnalyticsTracker> preferencesProvider,
      Provider<BroadcastHelper> channelProvider, Provider<LeakCanaryHelper> cacheStoreProvider,
      Provider<ApiCache> trackerProvider, Provider<HubRecordingPresenter> hubComponentProvider,
      Provider<HubViewCreator> hubPresenterProvider,
      Provider<RecordingNumberPresenter> recordingNumberProvider, Provider<DialogHelper> appStateProvider,
      Provider<AccountProvider> drawerItemsProvider, Provider<AppPreferences> appSessionProvider,
      Provider<SessionPrefs> sessionPrefsProvider, Provider<TeaserTracking> pageLoaderProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert channelProvider != null;
    this.channelProvider = channelProvider;
    assert cacheStoreProvider != null;
    this.cacheStoreProvider = cacheStoreProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert hubComponentProvider != null;
    this.hubComponentProvider = hubComponentProvider;
    assert hubPresenterProvider != null;
    this.hubPresenterProvider = hubPresenterProvider;
    assert recordingNumberProvider != null;
    this.recordingNumberProvider = recordingNumberProvider;
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
    assert drawerItemsProvider != null;
    this.drawerItemsProvider = drawerItemsProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert pageLoaderProvider != null;
    this.pageLoaderProvider = pageLoaderProvider;
  }

  public static MembersInjector<HubFragment2> create(
      Provider<AnalyticsTracker> preferencesProvider, Provider<BroadcastHelper> channelProvider,
      Provider<LeakCanaryHelper> cacheStoreProvider, Provider<ApiCache> trackerProvider,
      Provider<HubRecordingPresenter> hubComponentProvider,
      Provider<HubViewCreator> hubPresenterProvider,
      Provider<RecordingNumberPresenter> recordingNumberProvider, Provider<DialogHelper> appStateProvider,
      Provider<AccountProvider> drawerItemsProvider, Provider<AppPreferences> appSessionProvider,
      Provider<SessionPrefs> sessionPrefsProvider, Provider<TeaserTracking> pageLoaderProvider) {
    return new HubFragmentMembersInjector(preferencesProvider, channelProvider, cacheStoreProvider, trackerProvider, hubComponentProvider, hubPresenterProvider, recordingNumberProvider, appStateProvider, drawerItemsProvider, appSessionProvider, sessionPrefsProvider, pageLoaderProvider);
  }

  @Override
  public void injectMembers(HubFragment2 instance) {
    // A null fragment throws before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The same AnalyticsTracker provider feeds both the page tracker here and trackingHelper
    // below.
    BaseFragment_MembersInjector.injectPageTracker(instance, preferencesProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, channelProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, cacheStoreProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, trackerProvider);
    // Field names differ from the provider names; the pairing follows the assignments, not the
    // names.
    instance.hubPresenter = hubComponentProvider.get();
    instance.hubViewFactory = hubPresenterProvider.get();
    instance.recordingNumberViewPresenter = recordingNumberProvider.get();
    instance.alertDialogProvider = appStateProvider.get();
    instance.snackBarProvider = drawerItemsProvider.get();
    instance.appPrefs = appSessionProvider.get();
    instance.sessionPrefs = sessionPrefsProvider.get();
    // A second get() on preferencesProvider; unless that provider is scoped, this instance may
    // differ from the one given to the page tracker.
    instance.trackingHelper = preferencesProvider.get();
    instance.trackingLabelFactory = pageLoaderProvider.get();
  }
}
