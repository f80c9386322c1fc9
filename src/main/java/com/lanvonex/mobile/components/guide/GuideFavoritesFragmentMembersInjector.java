package com.lanvonex.mobile.components.guide;

import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector; the provider field names do not match their types, so the types decide
 * what each injects.
 */
public final class GuideFavoritesFragmentMembersInjector implements MembersInjector<GuideFavoritesFragment> {
  private final Provider<AnalyticsTracker> channelsProvider;
  private final Provider<BroadcastHelper> favoritesProvider;
  private final Provider<LeakCanaryHelper> epgProvider;
  private final Provider<ApiCache> analyticsProvider;
  private final Provider<PowerGuidePresenter> presenterProvider;
  private final Provider<AndroidVersion> dataProvider;


  public GuideFavoritesFragmentMembersInjector(Provider<AnalyticsTracker> channelsProvider, Provider<BroadcastHelper> favoritesProvider, Provider<LeakCanaryHelper> epgProvider, Provider<ApiCache> analyticsProvider, Provider<PowerGuidePresenter> presenterProvider, Provider<AndroidVersion> dataProvider) {  
    assert channelsProvider != null;
    this.channelsProvider = channelsProvider;
    assert favoritesProvider != null;
    this.favoritesProvider = favoritesProvider;
    assert epgProvider != null;
    this.epgProvider = epgProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<GuideFavoritesFragment> create(Provider<AnalyticsTracker> channelsProvider, Provider<BroadcastHelper> favoritesProvider, Provider<LeakCanaryHelper> epgProvider, Provider<ApiCache> analyticsProvider, Provider<PowerGuidePresenter> presenterProvider, Provider<AndroidVersion> dataProvider) {  
    return new GuideFavoritesFragmentMembersInjector(channelsProvider, favoritesProvider, epgProvider, analyticsProvider, presenterProvider, dataProvider);
  }

  @Override
  public void injectMembers(GuideFavoritesFragment instance) {  
    // A null instance fails at once with a clear message instead of later inside a base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fragment fields are injected first, then the guide fields.
    BaseFragment_MembersInjector.injectPageTracker(instance, channelsProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, favoritesProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, epgProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, analyticsProvider);
    // Each injection calls get() once, so the instance receives whatever the provider returns at
    // that time.
    instance.presenter = presenterProvider.get();
    instance.dataProvider = dataProvider.get();
  }

}
