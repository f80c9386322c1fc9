/*
 * Fills a SubMenuFragment's dependencies for Dagger from seven providers captured at construction.
 * injectMembers wires the base fragment fields through BaseFragment_MembersInjector, then resolves
 * three presenters with get(), each once per injection. Two of them share the simple name
 * SubNavigationPresenter but come from different packages; the fully qualified type on the last
 * provider is what keeps them apart.
 */
package com.lanvonex.mobile.components.hub.submenu;

import com.lanvonex.core.component.hub.subnavigation.SubNavigationPresenter;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.mobile.components.hub.toggle.HubToggleSwitchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToggleMembersInjector implements MembersInjector<SubMenuFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  
  private final Provider<BroadcastHelper> broadcastHelperProvider;
  
  private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;
  
  private final Provider<ApiCache> apiCacheProvider;
  
  /**
   * This is the imported subnavigation-package presenter, assigned to
   * hubItemSubNavigationViewPresenter.
   */
  private final Provider<SubNavigationPresenter> toggleStateProvider;
  
  private final Provider<HubToggleSwitchPresenter> toggleProvider;
  
  /**
   * This is the navigation-package SubNavigationPresenter, separate from the imported one, and it
   * is assigned to hubSubMenuPresenter.
   */
  private final Provider<com.lanvonex.core.component.hub.navigation.SubNavigationPresenter> hubProvider;

  /**
   * The assertions run only when enabled; with them off, a null provider fails only at injection.
   */
  public ToggleMembersInjector(Provider<AnalyticsTracker> paramProvider1, Provider<BroadcastHelper> paramProvider2, Provider<LeakCanaryHelper> paramProvider3, Provider<ApiCache> paramProvider4, Provider<SubNavigationPresenter> paramProvider5, Provider<HubToggleSwitchPresenter> paramProvider6, Provider<com.lanvonex.core.component.hub.navigation.SubNavigationPresenter> paramProvider7) {
    assert paramProvider1 != null;
    this.analyticsTrackerProvider = paramProvider1;
    assert paramProvider2 != null;
    this.broadcastHelperProvider = paramProvider2;
    assert paramProvider3 != null;
    this.leakCanaryHelperProvider = paramProvider3;
    assert paramProvider4 != null;
    this.apiCacheProvider = paramProvider4;
    assert paramProvider5 != null;
    this.toggleStateProvider = paramProvider5;
    assert paramProvider6 != null;
    this.toggleProvider = paramProvider6;
    assert paramProvider7 != null;
    this.hubProvider = paramProvider7;
  }
  
  public static MembersInjector<SubMenuFragment> create(Provider<AnalyticsTracker> paramProvider1, Provider<BroadcastHelper> paramProvider2, Provider<LeakCanaryHelper> paramProvider3, Provider<ApiCache> paramProvider4, Provider<SubNavigationPresenter> paramProvider5, Provider<HubToggleSwitchPresenter> paramProvider6, Provider<com.lanvonex.core.component.hub.navigation.SubNavigationPresenter> paramProvider7) {
    return new ToggleMembersInjector(paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6, paramProvider7);
  }
  
  @Override
  public void injectMembers(SubMenuFragment paramSubMenuFragment) {
    // A null target is rejected before any field is written.
    if (paramSubMenuFragment == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    // The base fragment fields are wired first, before the three presenters are resolved.
    BaseFragment_MembersInjector.injectPageTracker(paramSubMenuFragment, this.analyticsTrackerProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(paramSubMenuFragment, this.broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(paramSubMenuFragment, this.leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(paramSubMenuFragment, this.apiCacheProvider);
    paramSubMenuFragment.hubItemSubNavigationViewPresenter = this.toggleStateProvider.get();
    paramSubMenuFragment.hubToggleSwitchPresenter = this.toggleProvider.get();
    paramSubMenuFragment.hubSubMenuPresenter = this.hubProvider.get();
  }
}
