/*
 * Fills the injectable fields of a HelpFragment from six providers held since construction.
 * injectMembers first passes four providers to the shared base-fragment injector. It then passes
 * the AppConfig provider to the overlay-fragment injector and finally resolves the HelpPresenter
 * itself, so base and overlay fields are set before the help-specific one. One injector can serve
 * many fragments, and every injectMembers call asks the providers again.
 */
package com.lanvonex.mobile.components.help;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.mobile.fragments.OverlayFragmentMembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class HelpFragmentMembersInjector implements MembersInjector<HelpFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BroadcastHelper> broadcastHelperProvider;

  private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;

  private final Provider<ApiCache> cacheStoreProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<HelpPresenter> presenterProvider;

  public HelpFragmentMembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider, Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> cacheStoreProvider, Provider<AppConfig> appConfigProvider,
      Provider<HelpPresenter> presenterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and surfaces as a NullPointerException on the first injection that uses it.
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert broadcastHelperProvider != null;
    this.broadcastHelperProvider = broadcastHelperProvider;
    assert leakCanaryHelperProvider != null;
    this.leakCanaryHelperProvider = leakCanaryHelperProvider;
    assert cacheStoreProvider != null;
    this.cacheStoreProvider = cacheStoreProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point equivalent to the constructor, returned under the MembersInjector
   * interface.
   */
  public static MembersInjector<HelpFragment> create(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider, Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> cacheStoreProvider, Provider<AppConfig> appConfigProvider,
      Provider<HelpPresenter> presenterProvider) {
    return new HelpFragmentMembersInjector(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, cacheStoreProvider, appConfigProvider, presenterProvider);
  }

  @Override
  public void injectMembers(HelpFragment instance) {
    // A null fragment is rejected with an explicit message before any provider is touched, so a
    // failed call resolves nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPageTracker(instance, analyticsTrackerProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, cacheStoreProvider);
    // The AppConfig provider is handled by the overlay-fragment injector, not the base one.
    OverlayFragmentMembersInjector.injectClientCore(instance, appConfigProvider);
    instance.presenter = presenterProvider.get();
  }
}
