package com.lanvonex.mobile.fragments;

import dagger.MembersInjector;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;

import javax.inject.Provider;

/**
 * Fills the base fragment fields and clientCore on an OverlayFragment.
 */
public final class OverlayFragmentMembersInjector implements MembersInjector<OverlayFragment> {

  private Provider<AnalyticsTracker> settingsProvider;

  private Provider<BroadcastHelper> channelProvider;

  private Provider<LeakCanaryHelper> accountProvider;

  private Provider<ApiCache> cacheProvider;

  private Provider<AppConfig> clientCoreProvider;

  public OverlayFragmentMembersInjector(
      Provider<AnalyticsTracker> settingsProvider,
      Provider<BroadcastHelper> channelProvider,
      Provider<LeakCanaryHelper> accountProvider,
      Provider<ApiCache> cacheProvider,
      Provider<AppConfig> clientCoreProvider) {
    this.settingsProvider = settingsProvider;
    this.channelProvider = channelProvider;
    this.accountProvider = accountProvider;
    this.cacheProvider = cacheProvider;
    this.clientCoreProvider = clientCoreProvider;
  }

  @Override
  public void injectMembers(OverlayFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference") ;
    }
    BaseFragment_MembersInjector.injectPageTracker(instance, settingsProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, channelProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, accountProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, cacheProvider);
    injectClientCore(instance, clientCoreProvider);
  }

  /**
   * Static so that other injectors can set clientCore alone, and it asks the provider for a value
   * each time.
   */
  public static void injectClientCore(
      OverlayFragment instance, Provider<AppConfig> clientCoreProvider) {
    instance.featureFlags = clientCoreProvider.get();
  }

}
