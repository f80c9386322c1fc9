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

/**
 * Injects a SeriesSeasonFragment: base fragment members first, then its own providers and one
 * resolved instance.
 */
public final class SeasonOptionsMembersInjector implements MembersInjector<SeriesSeasonFragment> {
  private final Provider<AnalyticsTracker> utils;
  
  private final Provider<BroadcastHelper> channelProvider;
  
  private final Provider<LeakCanaryHelper> accountProvider;
  
  private final Provider<ApiCache> networkInfo;
  
  private final Provider<SeasonPresenter> seasonDetailProvider;
  
  private final Provider<LiveProgressTimePresenter> toggleProvider;
  
  private final Provider<RecordingPresenter> playerProvider;
  
  private final Provider<DialogHelper> preferenceProvider;
  
  private final Provider<SortAndFilterOptionsDialog> optionsProvider;

  /**
   * Stores the nine providers in order; the asserts only check for null when assertions are
   * enabled.
   */
  public SeasonOptionsMembersInjector(Provider<AnalyticsTracker> paramProvider1, Provider<BroadcastHelper> paramProvider2, Provider<LeakCanaryHelper> paramProvider3, Provider<ApiCache> paramProvider4, Provider<SeasonPresenter> paramProvider5, Provider<LiveProgressTimePresenter> paramProvider6, Provider<RecordingPresenter> paramProvider7, Provider<DialogHelper> paramProvider8, Provider<SortAndFilterOptionsDialog> paramProvider9) {
    assert paramProvider1 != null;
    this.utils = paramProvider1;
    assert paramProvider2 != null;
    this.channelProvider = paramProvider2;
    assert paramProvider3 != null;
    this.accountProvider = paramProvider3;
    assert paramProvider4 != null;
    this.networkInfo = paramProvider4;
    assert paramProvider5 != null;
    this.seasonDetailProvider = paramProvider5;
    assert paramProvider6 != null;
    this.toggleProvider = paramProvider6;
    assert paramProvider7 != null;
    this.playerProvider = paramProvider7;
    assert paramProvider8 != null;
    this.preferenceProvider = paramProvider8;
    assert paramProvider9 != null;
    this.optionsProvider = paramProvider9;
  }
  
  public static MembersInjector<SeriesSeasonFragment> create(Provider<AnalyticsTracker> paramProvider1, Provider<BroadcastHelper> paramProvider2, Provider<LeakCanaryHelper> paramProvider3, Provider<ApiCache> paramProvider4, Provider<SeasonPresenter> paramProvider5, Provider<LiveProgressTimePresenter> paramProvider6, Provider<RecordingPresenter> paramProvider7, Provider<DialogHelper> paramProvider8, Provider<SortAndFilterOptionsDialog> paramProvider9) {
    return new SeasonOptionsMembersInjector(paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6, paramProvider7, paramProvider8, paramProvider9);
  }
  
  @Override
  public void injectMembers(SeriesSeasonFragment paramSeriesSeasonFragment) {
    if (paramSeriesSeasonFragment == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    BaseFragment_MembersInjector.injectPageTracker(paramSeriesSeasonFragment, this.utils);
    BaseFragment_MembersInjector.injectBroadcastRegistry(paramSeriesSeasonFragment, this.channelProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(paramSeriesSeasonFragment, this.accountProvider);
    BaseFragment_MembersInjector.injectDebugLogger(paramSeriesSeasonFragment, this.networkInfo);
    // The three presenter providers and the options dialog provider are stored unresolved, so the
    // fragment calls get() whenever it needs an instance.
    paramSeriesSeasonFragment.seriesSeasonPresenterProvider = this.seasonDetailProvider;
    paramSeriesSeasonFragment.liveProgressTimeViewPresenterProvider = this.toggleProvider;
    paramSeriesSeasonFragment.recordingStatusLiveIconPresenterProvider = this.playerProvider;
    // Only the dialog helper is resolved here, once per injection.
    paramSeriesSeasonFragment.alertDialogProvider = this.preferenceProvider.get();
    paramSeriesSeasonFragment.filterAndSortOptionsDialogProvider = this.optionsProvider;
  }
}
