package com.lanvonex.mobile.fragments;

import dagger.MembersInjector;

import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.ChannelCursorMapper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.tracking.TeaserTracking;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.mobile.adapter.CarouselAdapterFactory;

import javax.inject.Provider;

/**
 * Injects DrillDownFragment: the four BaseFragment members first, then its own fields.
 */
public final class DrillDownFragmentMembersInjector
    implements MembersInjector<DrillDownFragment> {
  private final Provider<AnalyticsTracker> appSettings;

  private final Provider<BroadcastHelper> sessionStore;

  private final Provider<LeakCanaryHelper> accountProvider;

  private final Provider<ApiCache> analytics;

  private final Provider<CarouselAdapterFactory> teaserAdapter;

  private final Provider<SessionService> retrofitService;

  private final Provider<SessionPrefs> configStore;

  private final Provider<ChannelCursorMapper> drillDownStore;

  private final Provider<TeaserTracking> playbackStore;

  public DrillDownFragmentMembersInjector(
      Provider<AnalyticsTracker> appSettings,
      Provider<BroadcastHelper> sessionStore,
      Provider<LeakCanaryHelper> accountProvider,
      Provider<ApiCache> analytics,
      Provider<CarouselAdapterFactory> teaserAdapter,
      Provider<SessionService> retrofitService,
      Provider<SessionPrefs> configStore,
      Provider<ChannelCursorMapper> drillDownStore,
      Provider<TeaserTracking> playbackStore) {
    // Assertions only run when enabled; otherwise null providers are stored unchecked.
    assert appSettings != null;
    this.appSettings = appSettings;
    assert sessionStore != null;
    this.sessionStore = sessionStore;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert analytics != null;
    this.analytics = analytics;
    assert teaserAdapter != null;
    this.teaserAdapter = teaserAdapter;
    assert retrofitService != null;
    this.retrofitService = retrofitService;
    assert configStore != null;
    this.configStore = configStore;
    assert drillDownStore != null;
    this.drillDownStore = drillDownStore;
    assert playbackStore != null;
    this.playbackStore = playbackStore;
  }

  public static MembersInjector<DrillDownFragment> create(
      Provider<AnalyticsTracker> appSettings,
      Provider<BroadcastHelper> sessionStore,
      Provider<LeakCanaryHelper> accountProvider,
      Provider<ApiCache> analytics,
      Provider<CarouselAdapterFactory> teaserAdapter,
      Provider<SessionService> retrofitService,
      Provider<SessionPrefs> configStore,
      Provider<ChannelCursorMapper> drillDownStore,
      Provider<TeaserTracking> playbackStore) {
    return new DrillDownFragmentMembersInjector(
        appSettings,
        sessionStore,
        accountProvider,
        analytics,
        teaserAdapter,
        retrofitService,
        configStore,
        drillDownStore,
        playbackStore);
  }

  @Override
  public void injectMembers(DrillDownFragment instance) {
    // A null fragment fails at once instead of partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPageTracker(instance, appSettings);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, sessionStore);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, accountProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, analytics);
    instance.adapterFactory = teaserAdapter.get();
    instance.zapiService = retrofitService.get();
    // appSettings serves both the BaseFragment injector and this field, so the same provider backs
    // two members.
    instance.trackingHelper = appSettings.get();
    instance.sessionManager = configStore.get();
    instance.provider = drillDownStore.get();
    instance.trackingFactory = playbackStore.get();
  }
}
