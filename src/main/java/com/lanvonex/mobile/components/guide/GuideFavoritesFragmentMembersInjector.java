/*
 * Dagger members injector for GuideFavoritesFragment. It fills the BaseFragment fields through the
 * shared BaseFragment injector helpers, then sets the presenter and dataProvider fields declared
 * in GuideFragment. The constructor holds one provider per injected member. injectMembers pulls a
 * value from each provider at injection time.
 */
package com.lanvonex.mobile.components.guide;

import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideFavoritesFragmentMembersInjector implements MembersInjector<GuideFavoritesFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<BroadcastHelper> broadcastHelperProvider;
  private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;
  private final Provider<ApiCache> apiCacheProvider;
  /**
   * Supplies GuideFragment.presenter, which every guide view callback delegates to.
   */
  private final Provider<PowerGuidePresenter> presenterProvider;
  /**
   * Supplies the AndroidVersion value stored in GuideFragment.dataProvider; the field and provider
   * share that name.
   */
  private final Provider<AndroidVersion> dataProvider;


  public GuideFavoritesFragmentMembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<BroadcastHelper> broadcastHelperProvider, Provider<LeakCanaryHelper> leakCanaryHelperProvider, Provider<ApiCache> apiCacheProvider, Provider<PowerGuidePresenter> presenterProvider, Provider<AndroidVersion> dataProvider) {  
    // Checked only when Java assertions are enabled.
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert broadcastHelperProvider != null;
    this.broadcastHelperProvider = broadcastHelperProvider;
    assert leakCanaryHelperProvider != null;
    this.leakCanaryHelperProvider = leakCanaryHelperProvider;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<GuideFavoritesFragment> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<BroadcastHelper> broadcastHelperProvider, Provider<LeakCanaryHelper> leakCanaryHelperProvider, Provider<ApiCache> apiCacheProvider, Provider<PowerGuidePresenter> presenterProvider, Provider<AndroidVersion> dataProvider) {  
    return new GuideFavoritesFragmentMembersInjector(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, presenterProvider, dataProvider);
  }

  @Override
  public void injectMembers(GuideFavoritesFragment instance) {  
    // Fails fast with a message instead of a later NullPointerException on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPageTracker(instance, analyticsTrackerProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, apiCacheProvider);
    // Direct field writes work because presenter and dataProvider are package-private in
    // GuideFragment, which is in the same package.
    instance.presenter = presenterProvider.get();
    instance.dataProvider = dataProvider.get();
  }

}
