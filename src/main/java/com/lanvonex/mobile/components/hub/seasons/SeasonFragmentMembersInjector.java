/*
 * Fills a SeriesFragment's dependencies for Dagger from eight providers captured at construction.
 * injectMembers first hands four providers to BaseFragment_MembersInjector for the base fragment
 * fields. It then resolves the remaining fields with get(), one call per field per injection. The
 * analytics tracker provider is used twice: once for the base page tracker and once for
 * trackingHelper.
 */
package com.lanvonex.mobile.components.hub.seasons;

import com.lanvonex.core.component.hub.series.SeriesPresenter;
import com.lanvonex.core.provider.AccountProvider;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.tracking.TeaserTracking;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeasonFragmentMembersInjector implements MembersInjector<SeriesFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  
  private final Provider<BroadcastHelper> broadcastHelperProvider;
  
  private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;
  
  private final Provider<ApiCache> apiCacheProvider;
  
  private final Provider<SeriesPresenter> seriesPresenterProvider;
  
  private final Provider<TeaserTracking> teaserTrackingProvider;
  
  private final Provider<DialogHelper> dialogHelperProvider;
  
  private final Provider<AccountProvider> accountProviderProvider;

  /**
   * The assertions run only when enabled; with them off, a null provider is stored and surfaces
   * during injection.
   */
  public SeasonFragmentMembersInjector(Provider<AnalyticsTracker> paramProvider1, Provider<BroadcastHelper> paramProvider2, Provider<LeakCanaryHelper> paramProvider3, Provider<ApiCache> paramProvider4, Provider<SeriesPresenter> paramProvider5, Provider<TeaserTracking> paramProvider6, Provider<DialogHelper> paramProvider7, Provider<AccountProvider> paramProvider8) {
    assert paramProvider1 != null;
    this.analyticsTrackerProvider = paramProvider1;
    assert paramProvider2 != null;
    this.broadcastHelperProvider = paramProvider2;
    assert paramProvider3 != null;
    this.leakCanaryHelperProvider = paramProvider3;
    assert paramProvider4 != null;
    this.apiCacheProvider = paramProvider4;
    assert paramProvider5 != null;
    this.seriesPresenterProvider = paramProvider5;
    assert paramProvider6 != null;
    this.teaserTrackingProvider = paramProvider6;
    assert paramProvider7 != null;
    this.dialogHelperProvider = paramProvider7;
    assert paramProvider8 != null;
    this.accountProviderProvider = paramProvider8;
  }
  
  public static MembersInjector<SeriesFragment> create(Provider<AnalyticsTracker> paramProvider1, Provider<BroadcastHelper> paramProvider2, Provider<LeakCanaryHelper> paramProvider3, Provider<ApiCache> paramProvider4, Provider<SeriesPresenter> paramProvider5, Provider<TeaserTracking> paramProvider6, Provider<DialogHelper> paramProvider7, Provider<AccountProvider> paramProvider8) {
    return new SeasonFragmentMembersInjector(paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6, paramProvider7, paramProvider8);
  }
  
  @Override
  public void injectMembers(SeriesFragment paramSeriesFragment) {
    // A null target is rejected before any field is touched.
    if (paramSeriesFragment == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    // The base fragment fields are set first through the shared base injector, which receives the
    // providers themselves.
    BaseFragment_MembersInjector.injectPageTracker(paramSeriesFragment, this.analyticsTrackerProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(paramSeriesFragment, this.broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(paramSeriesFragment, this.leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(paramSeriesFragment, this.apiCacheProvider);
    // Each get() here runs once per injectMembers call; whether repeated injections get the same
    // object depends on how the binding is scoped.
    paramSeriesFragment.seriesPresenter = this.seriesPresenterProvider.get();
    paramSeriesFragment.trackingHelper = this.analyticsTrackerProvider.get();
    // Field names differ from the provider types: appDependency takes the TeaserTracking instance
    // and snackBarProvider takes the AccountProvider instance, so match fields by assignment, not
    // by name.
    paramSeriesFragment.appDependency = this.teaserTrackingProvider.get();
    paramSeriesFragment.alertDialogProvider = this.dialogHelperProvider.get();
    paramSeriesFragment.snackBarProvider = this.accountProviderProvider.get();
  }
}
