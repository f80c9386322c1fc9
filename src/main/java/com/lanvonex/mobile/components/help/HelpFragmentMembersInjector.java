package com.lanvonex.mobile.components.help;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.mobile.fragments.OverlayFragmentMembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the base fragment fields first, then the overlay fragment field, then the presenter.
 */
public final class HelpFragmentMembersInjector implements MembersInjector<HelpFragment> {
  private final Provider<AnalyticsTracker> preferencesProvider;

  private final Provider<BroadcastHelper> channelProvider;

  private final Provider<LeakCanaryHelper> accountProvider;

  private final Provider<ApiCache> cacheStoreProvider;

  private final Provider<AppConfig> sessionManagerProvider;

  private final Provider<HelpPresenter> presenterProvider;

  public HelpFragmentMembersInjector(Provider<AnalyticsTracker> preferencesProvider,
      Provider<BroadcastHelper> channelProvider, Provider<LeakCanaryHelper> accountProvider,
      Provider<ApiCache> cacheStoreProvider, Provider<AppConfig> sessionManagerProvider,
      Provider<HelpPresenter> presenterProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert channelProvider != null;
    this.channelProvider = channelProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert cacheStoreProvider != null;
    this.cacheStoreProvider = cacheStoreProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HelpFragment> create(Provider<AnalyticsTracker> preferencesProvider,
      Provider<BroadcastHelper> channelProvider, Provider<LeakCanaryHelper> accountProvider,
      Provider<ApiCache> cacheStoreProvider, Provider<AppConfig> sessionManagerProvider,
      Provider<HelpPresenter> presenterProvider) {
    return new HelpFragmentMembersInjector(preferencesProvider, channelProvider, accountProvider, cacheStoreProvider, sessionManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(HelpFragment instance) {
    // A null fragment is rejected up front, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injectors take the Provider itself and call get() inside, so each call draws a
    // fresh value from it.
    BaseFragment_MembersInjector.injectPageTracker(instance, preferencesProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, channelProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, accountProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, cacheStoreProvider);
    OverlayFragmentMembersInjector.injectClientCore(instance, sessionManagerProvider);
    // The presenter is assigned last, after the inherited fields, and comes from whatever scope
    // the provider applies.
    instance.presenter = presenterProvider.get();
  }
}
