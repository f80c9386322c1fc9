/*
 * Fills the injectable fields of a GuideFragment from six providers. The first four providers are
 * handed, unresolved, to static helpers in BaseFragment_MembersInjector, while the last two are
 * resolved here with get() and their values written straight into the fragment's presenter and
 * dataProvider fields. The constructor and the static create method are equivalent ways to build
 * it. After that, injectMembers can be called for any number of fragment instances, and each call
 * fetches fresh values from the last two providers.
 */
package com.lanvonex.mobile.components.guide;

import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GuideFragmentMembersInjector implements MembersInjector<GuideFragment> {
  private final Provider<AnalyticsTracker> tracker;

  private final Provider<BroadcastHelper> broadcastHelperProvider;

  private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;

  private final Provider<ApiCache> apiCacheProvider;

  /**
   * Source of the PowerGuidePresenter that injectMembers writes into the fragment's presenter
   * field.
   */
  private final Provider<PowerGuidePresenter> guideManagerProvider;

  private final Provider<AndroidVersion> androidVersionProvider;

  /**
   * Parameter names follow their position, not their meaning. Here broadcastHelperProvider carries a
   * BroadcastHelper and apiCacheProvider an ApiCache.
   */
  public GuideFragmentMembersInjector(
      Provider<AnalyticsTracker> tracker,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<PowerGuidePresenter> guideManagerProvider,
      Provider<AndroidVersion> androidVersionProvider) {
    // These asserts run only when JVM assertions are enabled; with them off a null provider is
    // kept and surfaces as an exception only when injectMembers uses it.
    assert tracker != null;
    this.tracker = tracker;
    assert broadcastHelperProvider != null;
    this.broadcastHelperProvider = broadcastHelperProvider;
    assert leakCanaryHelperProvider != null;
    this.leakCanaryHelperProvider = leakCanaryHelperProvider;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
    assert guideManagerProvider != null;
    this.guideManagerProvider = guideManagerProvider;
    assert androidVersionProvider != null;
    this.androidVersionProvider = androidVersionProvider;
  }

  public static MembersInjector<GuideFragment> create(
      Provider<AnalyticsTracker> tracker,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<PowerGuidePresenter> guideManagerProvider,
      Provider<AndroidVersion> androidVersionProvider) {
    return new GuideFragmentMembersInjector(tracker, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, guideManagerProvider, androidVersionProvider);
  }

  @Override
  public void injectMembers(GuideFragment instance) {
    // A null fragment is rejected before any field is written, so nothing is half-injected in that
    // case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-level fields are handled first, then the fragment's own two fields; these helpers
    // receive the Provider objects rather than resolved values.
    BaseFragment_MembersInjector.injectPageTracker(instance, tracker);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, apiCacheProvider);
    // get() is called on every injection, so whether fragments share one presenter depends only on
    // how the provider is bound.
    instance.presenter = guideManagerProvider.get();
    instance.dataProvider = androidVersionProvider.get();
  }
}
