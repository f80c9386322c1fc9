/*
 * Fills a SeriesSeasonFragment's dependencies for Dagger from nine providers captured at
 * construction. injectMembers first passes four providers to BaseFragment_MembersInjector for the
 * base fragment fields. Of the five fragment-specific fields, four receive the Provider itself, so
 * the fragment obtains presenters and the options dialog when it needs them. Only the dialog
 * helper is resolved with get() during injection.
 */
package com.lanvonex.mobile.components.hub.series.season;

import com.lanvonex.core.component.hub.series.recording.SeasonPresenter;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.core.views.live.LiveProgressTimePresenter;
import com.lanvonex.core.views.live.RecordingPresenter;
import com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeasonOptionsMembersInjector implements MembersInjector<SeriesSeasonFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  
  private final Provider<BroadcastHelper> broadcastHelperProvider;
  
  private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;
  
  private final Provider<ApiCache> apiCacheProvider;
  
  /**
   * Supplies SeasonPresenter instances and is stored in the fragment's
   * seriesSeasonPresenterProvider field.
   */
  private final Provider<SeasonPresenter> seasonDetailProvider;
  
  private final Provider<LiveProgressTimePresenter> liveProgressTimePresenterProvider;
  
  private final Provider<RecordingPresenter> recordingPresenterProvider;
  
  private final Provider<DialogHelper> dialogHelperProvider;
  
  private final Provider<SortAndFilterOptionsDialog> optionsProvider;

  /**
   * The assertions run only when enabled. Otherwise a null provider is stored and fails when first
   * used, which for the four pass-through providers can be long after injection.
   */
  public SeasonOptionsMembersInjector(Provider<AnalyticsTracker> paramProvider1, Provider<BroadcastHelper> paramProvider2, Provider<LeakCanaryHelper> paramProvider3, Provider<ApiCache> paramProvider4, Provider<SeasonPresenter> paramProvider5, Provider<LiveProgressTimePresenter> paramProvider6, Provider<RecordingPresenter> paramProvider7, Provider<DialogHelper> paramProvider8, Provider<SortAndFilterOptionsDialog> paramProvider9) {
    assert paramProvider1 != null;
    this.analyticsTrackerProvider = paramProvider1;
    assert paramProvider2 != null;
    this.broadcastHelperProvider = paramProvider2;
    assert paramProvider3 != null;
    this.leakCanaryHelperProvider = paramProvider3;
    assert paramProvider4 != null;
    this.apiCacheProvider = paramProvider4;
    assert paramProvider5 != null;
    this.seasonDetailProvider = paramProvider5;
    assert paramProvider6 != null;
    this.liveProgressTimePresenterProvider = paramProvider6;
    assert paramProvider7 != null;
    this.recordingPresenterProvider = paramProvider7;
    assert paramProvider8 != null;
    this.dialogHelperProvider = paramProvider8;
    assert paramProvider9 != null;
    this.optionsProvider = paramProvider9;
  }
  
  public static MembersInjector<SeriesSeasonFragment> create(Provider<AnalyticsTracker> paramProvider1, Provider<BroadcastHelper> paramProvider2, Provider<LeakCanaryHelper> paramProvider3, Provider<ApiCache> paramProvider4, Provider<SeasonPresenter> paramProvider5, Provider<LiveProgressTimePresenter> paramProvider6, Provider<RecordingPresenter> paramProvider7, Provider<DialogHelper> paramProvider8, Provider<SortAndFilterOptionsDialog> paramProvider9) {
    return new SeasonOptionsMembersInjector(paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6, paramProvider7, paramProvider8, paramProvider9);
  }
  
  @Override
  public void injectMembers(SeriesSeasonFragment paramSeriesSeasonFragment) {
    // A null target is rejected before any field is written.
    if (paramSeriesSeasonFragment == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    BaseFragment_MembersInjector.injectPageTracker(paramSeriesSeasonFragment, this.analyticsTrackerProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(paramSeriesSeasonFragment, this.broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(paramSeriesSeasonFragment, this.leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(paramSeriesSeasonFragment, this.apiCacheProvider);
    // The fragment gets providers rather than instances, so each get() it makes later may yield a
    // new presenter, depending on how the binding is scoped.
    paramSeriesSeasonFragment.seriesSeasonPresenterProvider = this.seasonDetailProvider;
    paramSeriesSeasonFragment.liveProgressTimeViewPresenterProvider = this.liveProgressTimePresenterProvider;
    paramSeriesSeasonFragment.recordingStatusLiveIconPresenterProvider = this.recordingPresenterProvider;
    // The dialog helper is the only dependency resolved now, so it stays fixed for the fragment
    // until the fragment is injected again.
    paramSeriesSeasonFragment.alertDialogProvider = this.dialogHelperProvider.get();
    paramSeriesSeasonFragment.filterAndSortOptionsDialogProvider = this.optionsProvider;
  }
}
