/*
 * Fills every injectable field of a HubFragment2 from twelve providers captured at construction.
 * injectMembers first passes the analytics, broadcast, leak and cache providers to the shared
 * base-fragment injector. It then resolves each remaining provider once and assigns the result
 * directly to a fragment field. Several provider names differ from the fields they fill, so the
 * pairing in injectMembers, not the names, shows which dependency lands where. The analytics
 * provider is used twice: for the base page tracker and for the fragment's own tracking field.
 */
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
 * Holds no state besides its providers, so one injector can serve any number of fragments.
 */
public final class HubFragmentMembersInjector implements MembersInjector<HubFragment2> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BroadcastHelper> broadcastHelperProvider;

  private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;

  private final Provider<ApiCache> apiCacheProvider;

  /**
   * Supplies the HubRecordingPresenter that ends up in the fragment's hubPresenter field.
   */
  private final Provider<HubRecordingPresenter> hubComponentProvider;

  /**
   * Supplies the HubViewCreator assigned to the fragment's hubViewFactory field.
   */
  private final Provider<HubViewCreator> hubPresenterProvider;

  private final Provider<RecordingNumberPresenter> recordingNumberProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  /**
   * Fills the fragment's snackBarProvider field with an AccountProvider.
   */
  private final Provider<AccountProvider> accountProviderProvider;

  /**
   * Its AppPreferences value goes to the appPrefs field.
   */
  private final Provider<AppPreferences> appSessionProvider;

  private final Provider<SessionPrefs> sessionPrefsProvider;

  private final Provider<TeaserTracking> teaserTrackingProvider;

  public HubFragmentMembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider, Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider, Provider<HubRecordingPresenter> hubComponentProvider,
      Provider<HubViewCreator> hubPresenterProvider,
      Provider<RecordingNumberPresenter> recordingNumberProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<AccountProvider> accountProviderProvider, Provider<AppPreferences> appSessionProvider,
      Provider<SessionPrefs> sessionPrefsProvider, Provider<TeaserTracking> teaserTrackingProvider) {
    // Assertions are evaluated only when enabled in the JVM; without them a null provider is
    // accepted here and fails with a NullPointerException when injectMembers calls it.
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert broadcastHelperProvider != null;
    this.broadcastHelperProvider = broadcastHelperProvider;
    assert leakCanaryHelperProvider != null;
    this.leakCanaryHelperProvider = leakCanaryHelperProvider;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
    assert hubComponentProvider != null;
    this.hubComponentProvider = hubComponentProvider;
    assert hubPresenterProvider != null;
    this.hubPresenterProvider = hubPresenterProvider;
    assert recordingNumberProvider != null;
    this.recordingNumberProvider = recordingNumberProvider;
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert accountProviderProvider != null;
    this.accountProviderProvider = accountProviderProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert teaserTrackingProvider != null;
    this.teaserTrackingProvider = teaserTrackingProvider;
  }

  /**
   * Static shortcut for the constructor with the same argument order; each parameter has a
   * distinct Provider type, so the compiler rejects any swap of two arguments.
   */
  public static MembersInjector<HubFragment2> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider, Provider<ApiCache> apiCacheProvider,
      Provider<HubRecordingPresenter> hubComponentProvider,
      Provider<HubViewCreator> hubPresenterProvider,
      Provider<RecordingNumberPresenter> recordingNumberProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<AccountProvider> accountProviderProvider, Provider<AppPreferences> appSessionProvider,
      Provider<SessionPrefs> sessionPrefsProvider, Provider<TeaserTracking> teaserTrackingProvider) {
    return new HubFragmentMembersInjector(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, hubComponentProvider, hubPresenterProvider, recordingNumberProvider, dialogHelperProvider, accountProviderProvider, appSessionProvider, sessionPrefsProvider, teaserTrackingProvider);
  }

  @Override
  public void injectMembers(HubFragment2 instance) {
    // The null check comes before any provider is resolved, so a null fragment triggers no
    // dependency creation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-fragment fields are set before the hub-specific ones below.
    BaseFragment_MembersInjector.injectPageTracker(instance, analyticsTrackerProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, apiCacheProvider);
    // From here each provider is resolved once per injection; whether repeated injections share
    // objects depends on how those providers are scoped.
    instance.hubPresenter = hubComponentProvider.get();
    instance.hubViewFactory = hubPresenterProvider.get();
    instance.recordingNumberViewPresenter = recordingNumberProvider.get();
    instance.alertDialogProvider = dialogHelperProvider.get();
    instance.snackBarProvider = accountProviderProvider.get();
    instance.appPrefs = appSessionProvider.get();
    instance.sessionPrefs = sessionPrefsProvider.get();
    // A second get() on analyticsTrackerProvider; unless that provider is scoped, this instance may
    // differ from the one given to the page tracker.
    instance.trackingHelper = analyticsTrackerProvider.get();
    instance.trackingLabelFactory = teaserTrackingProvider.get();
  }
}
