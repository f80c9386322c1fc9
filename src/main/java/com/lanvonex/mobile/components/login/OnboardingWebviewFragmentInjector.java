package com.lanvonex.mobile.components.login;

import dagger.MembersInjector;
import com.lanvonex.core.component.login.SsoLoginPresenter;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.ColorFormatter;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.Toaster;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.mobile.components.shop.ShopPresenter;

import javax.inject.Provider;

/**
 * Injects OnboardingWebviewFragment with the base fragment members, then five fields of its own.
 */
public final class OnboardingWebviewFragmentInjector
    implements MembersInjector<OnboardingWebviewFragment> {
  private final Provider<AnalyticsTracker> userPreferences;
  private final Provider<BroadcastHelper> sessionStore;
  private final Provider<LeakCanaryHelper> contentProvider;
  private final Provider<ApiCache> trackingHelper;
  private final Provider<Toaster> epgProvider;
  private final Provider<ColorFormatter> recommendationProvider;
  private final Provider<ShopPresenter> webviewLoader;
  private final Provider<SsoLoginPresenter> loginComponent;
  private final Provider<DialogHelper> channelCache;

  public OnboardingWebviewFragmentInjector(
      Provider<AnalyticsTracker> userPreferences,
      Provider<BroadcastHelper> sessionStore,
      Provider<LeakCanaryHelper> contentProvider,
      Provider<ApiCache> trackingHelper,
      Provider<Toaster> epgProvider,
      Provider<ColorFormatter> recommendationProvider,
      Provider<ShopPresenter> webviewLoader,
      Provider<SsoLoginPresenter> loginComponent,
      Provider<DialogHelper> channelCache) {
    // Assert-only null checks.
    assert userPreferences != null;
    this.userPreferences = userPreferences;
    assert sessionStore != null;
    this.sessionStore = sessionStore;
    assert contentProvider != null;
    this.contentProvider = contentProvider;
    assert trackingHelper != null;
    this.trackingHelper = trackingHelper;
    assert epgProvider != null;
    this.epgProvider = epgProvider;
    assert recommendationProvider != null;
    this.recommendationProvider = recommendationProvider;
    assert webviewLoader != null;
    this.webviewLoader = webviewLoader;
    assert loginComponent != null;
    this.loginComponent = loginComponent;
    assert channelCache != null;
    this.channelCache = channelCache;
  }

  public static MembersInjector<OnboardingWebviewFragment> create(
      Provider<AnalyticsTracker> userPreferences,
      Provider<BroadcastHelper> sessionStore,
      Provider<LeakCanaryHelper> contentProvider,
      Provider<ApiCache> trackingHelper,
      Provider<Toaster> epgProvider,
      Provider<ColorFormatter> recommendationProvider,
      Provider<ShopPresenter> webviewLoader,
      Provider<SsoLoginPresenter> loginComponent,
      Provider<DialogHelper> channelCache) {
    return new OnboardingWebviewFragmentInjector(
        userPreferences,
        sessionStore,
        contentProvider,
        trackingHelper,
        epgProvider,
        recommendationProvider,
        webviewLoader,
        loginComponent,
        channelCache);
  }

  @Override
  public void injectMembers(OnboardingWebviewFragment instance) {
    // Rejects a null target before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Same base order as the other fragment injectors: page tracker, broadcast registry, fragment
    // registry, debug logger.
    BaseFragment_MembersInjector.injectPageTracker(instance, userPreferences);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, sessionStore);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, contentProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, trackingHelper);
    // Provider names do not match the field names; the assignment below is the real mapping, for
    // example webviewLoader fills presenter and channelCache fills shopPresenter.
    instance.toaster = epgProvider.get();
    instance.colorProvider = recommendationProvider.get();
    instance.presenter = webviewLoader.get();
    instance.loginPresenter = loginComponent.get();
    instance.shopPresenter = channelCache.get();
  }
}
