/*
 * Fills the injectable fields of a GuideTabFragment from seven providers in a fixed sequence. The
 * first four go to the BaseFragment_MembersInjector helpers, the pager adapter provider to
 * TabFragmentMembersInjector and the AppPreferences provider to
 * SelectableTabFragmentMembersInjector. Only the GuideTabPresenter provider is resolved here and
 * assigned to the fragment's presenter field. Build it directly or through create, then call
 * injectMembers once per fragment instance.
 */
package com.lanvonex.mobile.components.guide;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.mobile.components.common.SelectableTabFragmentMembersInjector;
import com.lanvonex.mobile.components.common.TabFragmentMembersInjector;
import com.lanvonex.mobile.components.common.tabs.TabPagerAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GuideTabFragmentMembersInjector implements MembersInjector<GuideTabFragment> {
  private final Provider<AnalyticsTracker> tracker;

  private final Provider<BroadcastHelper> broadcastHelperProvider;

  private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;

  private final Provider<ApiCache> apiCacheProvider;

  /**
   * Handed unresolved to TabFragmentMembersInjector.injectPagerAdapter.
   */
  private final Provider<TabPagerAdapter> tabPagerAdapterProvider;

  /**
   * Handed unresolved to SelectableTabFragmentMembersInjector.injectSettings.
   */
  private final Provider<AppPreferences> appProvider;

  /**
   * The only provider this class resolves itself; each injectMembers call asks it for a presenter.
   */
  private final Provider<GuideTabPresenter> tabPresenterProvider;

  /**
   * Names do not reflect the types carried. For example, tabPagerAdapterProvider yields the TabPagerAdapter
   * and appProvider the AppPreferences.
   */
  public GuideTabFragmentMembersInjector(
      Provider<AnalyticsTracker> tracker,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<TabPagerAdapter> tabPagerAdapterProvider,
      Provider<AppPreferences> appProvider,
      Provider<GuideTabPresenter> tabPresenterProvider) {
    // Asserts run only with JVM assertions enabled; otherwise a null provider is stored and fails
    // when injectMembers reaches it.
    assert tracker != null;
    this.tracker = tracker;
    assert broadcastHelperProvider != null;
    this.broadcastHelperProvider = broadcastHelperProvider;
    assert leakCanaryHelperProvider != null;
    this.leakCanaryHelperProvider = leakCanaryHelperProvider;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
    assert tabPagerAdapterProvider != null;
    this.tabPagerAdapterProvider = tabPagerAdapterProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert tabPresenterProvider != null;
    this.tabPresenterProvider = tabPresenterProvider;
  }

  public static MembersInjector<GuideTabFragment> create(
      Provider<AnalyticsTracker> tracker,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<TabPagerAdapter> tabPagerAdapterProvider,
      Provider<AppPreferences> appProvider,
      Provider<GuideTabPresenter> tabPresenterProvider) {
    return new GuideTabFragmentMembersInjector(tracker, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, tabPagerAdapterProvider, appProvider, tabPresenterProvider);
  }

  @Override
  public void injectMembers(GuideTabFragment instance) {
    // Rejects a null fragment before any helper runs, so no partial injection happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // An exception thrown by any helper here stops the sequence and leaves every later field,
    // including presenter, unset.
    BaseFragment_MembersInjector.injectPageTracker(instance, tracker);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, apiCacheProvider);
    TabFragmentMembersInjector.injectPagerAdapter(instance, tabPagerAdapterProvider);
    SelectableTabFragmentMembersInjector.injectSettings(instance, appProvider);
    instance.presenter = tabPresenterProvider.get();
  }
}
