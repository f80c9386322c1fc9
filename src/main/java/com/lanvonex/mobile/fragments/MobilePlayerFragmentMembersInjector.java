package com.lanvonex.mobile.fragments;

import dagger.MembersInjector;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.player.PlayerHostPresenter;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.core.AppPreferences;

import javax.inject.Provider;

/**
 * Fills the base fragment and player fields of a MobilePlayerFragment from eight providers.
 */
public final class MobilePlayerFragmentMembersInjector implements MembersInjector<MobilePlayerFragment> {

  /**
   * Field names do not match their types, for example settingsProvider supplies the
   * AnalyticsTracker, so go by the types.
   */
  private final Provider<AnalyticsTracker> settingsProvider;

  private final Provider<BroadcastHelper> accountProvider;

  private final Provider<LeakCanaryHelper> channelProvider;

  private final Provider<ApiCache> cacheProvider;

  private final Provider<DialogHelper> configProvider;

  private final Provider<PlayerHostPresenter> apiProvider;

  private final Provider<WatchManager> retrofitProvider;

  private final Provider<AppPreferences> componentProvider;

  public MobilePlayerFragmentMembersInjector(
      Provider<AnalyticsTracker> settingsProvider,
      Provider<BroadcastHelper> accountProvider,
      Provider<LeakCanaryHelper> channelProvider,
      Provider<ApiCache> cacheProvider,
      Provider<DialogHelper> configProvider,
      Provider<PlayerHostPresenter> apiProvider,
      Provider<WatchManager> retrofitProvider,
      Provider<AppPreferences> componentProvider) {
    // These checks take effect only when assertions are enabled.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert channelProvider != null;
    this.channelProvider = channelProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  public static MembersInjector<MobilePlayerFragment> create(
      Provider<AnalyticsTracker> settingsProvider,
      Provider<BroadcastHelper> accountProvider,
      Provider<LeakCanaryHelper> channelProvider,
      Provider<ApiCache> cacheProvider,
      Provider<DialogHelper> configProvider,
      Provider<PlayerHostPresenter> apiProvider,
      Provider<WatchManager> retrofitProvider,
      Provider<AppPreferences> componentProvider) {
    return new MobilePlayerFragmentMembersInjector(
        settingsProvider,
        accountProvider,
        channelProvider,
        cacheProvider,
        configProvider,
        apiProvider,
        retrofitProvider,
        componentProvider);
  }

  @Override
  public void injectMembers(MobilePlayerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The four base fields come first, using the providers themselves, and the player fields are
    // then set with one value from each provider.
    BaseFragment_MembersInjector.injectPageTracker(instance, settingsProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, accountProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, channelProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, cacheProvider);
    instance.alertDialogProvider = configProvider.get();
    instance.playerHostPresenter = apiProvider.get();
    // The watch manager set here is the one the fragment uses to choose preview or regular
    // playables.
    instance.watchManager = retrofitProvider.get();
    instance.appComponent = componentProvider.get();
  }

}
