package com.lanvonex.mobile.components.guide;

import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills a GuideFragment's inherited base-fragment members first, then its own presenter and
 * dataProvider fields.
 */
public final class GuideFragmentMembersInjector implements MembersInjector<GuideFragment> {
  private final Provider<AnalyticsTracker> tracker;

  private final Provider<BroadcastHelper> sessionProvider;

  private final Provider<LeakCanaryHelper> settingsProvider;

  private final Provider<ApiCache> analyticsProvider;

  private final Provider<PowerGuidePresenter> guideManagerProvider;

  private final Provider<AndroidVersion> channelsProvider;

  /**
   * Parameter names follow their position, not their meaning. Here sessionProvider carries a
   * BroadcastHelper and analyticsProvider an ApiCache.
   */
  public GuideFragmentMembersInjector(
      Provider<AnalyticsTracker> tracker,
      Provider<BroadcastHelper> sessionProvider,
      Provider<LeakCanaryHelper> settingsProvider,
      Provider<ApiCache> analyticsProvider,
      Provider<PowerGuidePresenter> guideManagerProvider,
      Provider<AndroidVersion> channelsProvider) {
    assert tracker != null;
    this.tracker = tracker;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert guideManagerProvider != null;
    this.guideManagerProvider = guideManagerProvider;
    assert channelsProvider != null;
    this.channelsProvider = channelsProvider;
  }

  public static MembersInjector<GuideFragment> create(
      Provider<AnalyticsTracker> tracker,
      Provider<BroadcastHelper> sessionProvider,
      Provider<LeakCanaryHelper> settingsProvider,
      Provider<ApiCache> analyticsProvider,
      Provider<PowerGuidePresenter> guideManagerProvider,
      Provider<AndroidVersion> channelsProvider) {
    return new GuideFragmentMembersInjector(tracker, sessionProvider, settingsProvider, analyticsProvider, guideManagerProvider, channelsProvider);
  }

  @Override
  public void injectMembers(GuideFragment instance) {
    // Rejects null up front, so no partial injection happens on a missing instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected before the subclass fields, keeping superclass state ready before
    // fragment-specific values.
    BaseFragment_MembersInjector.injectPageTracker(instance, tracker);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, sessionProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, settingsProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, analyticsProvider);
    // A presenter is pulled from the provider on each injection. Re-injecting the same fragment
    // replaces its presenter unless the binding is scoped.
    instance.presenter = guideManagerProvider.get();
    instance.dataProvider = channelsProvider.get();
  }
}
