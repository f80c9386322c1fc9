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

/**
 * Injects a SeriesFragment: first the base fragment members, then its own fields.
 */
public final class SeasonFragmentMembersInjector implements MembersInjector<SeriesFragment> {
  private final Provider<AnalyticsTracker> utils;
  
  private final Provider<BroadcastHelper> channelProvider;
  
  private final Provider<LeakCanaryHelper> accountProvider;
  
  private final Provider<ApiCache> networkInfo;
  
  private final Provider<SeriesPresenter> seasonProvider;
  
  private final Provider<TeaserTracking> recordingProvider;
  
  private final Provider<DialogHelper> preferenceProvider2;
  
  private final Provider<AccountProvider> sessionProvider;

  /**
   * Stores the eight providers in order; the asserts only check for null when assertions are
   * enabled, so with them off a null provider fails later, during injection.
   */
  public SeasonFragmentMembersInjector(Provider<AnalyticsTracker> paramProvider1, Provider<BroadcastHelper> paramProvider2, Provider<LeakCanaryHelper> paramProvider3, Provider<ApiCache> paramProvider4, Provider<SeriesPresenter> paramProvider5, Provider<TeaserTracking> paramProvider6, Provider<DialogHelper> paramProvider7, Provider<AccountProvider> paramProvider8) {
    assert paramProvider1 != null;
    this.utils = paramProvider1;
    assert paramProvider2 != null;
    this.channelProvider = paramProvider2;
    assert paramProvider3 != null;
    this.accountProvider = paramProvider3;
    assert paramProvider4 != null;
    this.networkInfo = paramProvider4;
    assert paramProvider5 != null;
    this.seasonProvider = paramProvider5;
    assert paramProvider6 != null;
    this.recordingProvider = paramProvider6;
    assert paramProvider7 != null;
    this.preferenceProvider2 = paramProvider7;
    assert paramProvider8 != null;
    this.sessionProvider = paramProvider8;
  }
  
  public static MembersInjector<SeriesFragment> create(Provider<AnalyticsTracker> paramProvider1, Provider<BroadcastHelper> paramProvider2, Provider<LeakCanaryHelper> paramProvider3, Provider<ApiCache> paramProvider4, Provider<SeriesPresenter> paramProvider5, Provider<TeaserTracking> paramProvider6, Provider<DialogHelper> paramProvider7, Provider<AccountProvider> paramProvider8) {
    return new SeasonFragmentMembersInjector(paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6, paramProvider7, paramProvider8);
  }
  
  @Override
  public void injectMembers(SeriesFragment paramSeriesFragment) {
    if (paramSeriesFragment == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    // Base members get the providers themselves, not resolved instances, so they resolve them on
    // their own terms.
    BaseFragment_MembersInjector.injectPageTracker(paramSeriesFragment, this.utils);
    BaseFragment_MembersInjector.injectBroadcastRegistry(paramSeriesFragment, this.channelProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(paramSeriesFragment, this.accountProvider);
    BaseFragment_MembersInjector.injectDebugLogger(paramSeriesFragment, this.networkInfo);
    // Each get() is called once per injection, so the fragment keeps whatever instance the
    // provider hands out at that moment.
    paramSeriesFragment.seriesPresenter = this.seasonProvider.get();
    // The same analytics provider feeds both the page tracker and trackingHelper; get() is called
    // again here, so the two are linked only as far as that provider's scoping makes them.
    paramSeriesFragment.trackingHelper = this.utils.get();
    paramSeriesFragment.appDependency = this.recordingProvider.get();
    paramSeriesFragment.alertDialogProvider = this.preferenceProvider2.get();
    paramSeriesFragment.snackBarProvider = this.sessionProvider.get();
  }
}
