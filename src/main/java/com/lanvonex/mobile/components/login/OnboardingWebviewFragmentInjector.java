/*
 * Injects an OnboardingWebviewFragment. Four base-fragment services are passed as providers to the
 * BaseFragment_MembersInjector helpers, then five fragment fields are set from the remaining
 * providers. The nine providers are only stored at construction and are resolved every time
 * injectMembers runs, in the order written.
 */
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

public final class OnboardingWebviewFragmentInjector
    implements MembersInjector<OnboardingWebviewFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<BroadcastHelper> broadcastHelperProvider;
  private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;
  private final Provider<ApiCache> apiCacheProvider;
  private final Provider<Toaster> toasterProvider;
  private final Provider<ColorFormatter> colorFormatterProvider;
  /**
   * webviewLoader supplies a ShopPresenter and loginComponent an SsoLoginPresenter; the names do
   * not reflect the held types.
   */
  private final Provider<ShopPresenter> webviewLoader;
  private final Provider<SsoLoginPresenter> loginComponent;
  /**
   * Typed as Provider<DialogHelper>; injectMembers uses it as the source for the fragment's
   * shopPresenter field.
   */
  private final Provider<DialogHelper> dialogHelperProvider;

  public OnboardingWebviewFragmentInjector(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<Toaster> toasterProvider,
      Provider<ColorFormatter> colorFormatterProvider,
      Provider<ShopPresenter> webviewLoader,
      Provider<SsoLoginPresenter> loginComponent,
      Provider<DialogHelper> dialogHelperProvider) {
    // Null checks here run only with assertions enabled, so otherwise a null provider surfaces as
    // an error during injectMembers.
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert broadcastHelperProvider != null;
    this.broadcastHelperProvider = broadcastHelperProvider;
    assert leakCanaryHelperProvider != null;
    this.leakCanaryHelperProvider = leakCanaryHelperProvider;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
    assert colorFormatterProvider != null;
    this.colorFormatterProvider = colorFormatterProvider;
    assert webviewLoader != null;
    this.webviewLoader = webviewLoader;
    assert loginComponent != null;
    this.loginComponent = loginComponent;
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static MembersInjector<OnboardingWebviewFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<Toaster> toasterProvider,
      Provider<ColorFormatter> colorFormatterProvider,
      Provider<ShopPresenter> webviewLoader,
      Provider<SsoLoginPresenter> loginComponent,
      Provider<DialogHelper> dialogHelperProvider) {
    // Forwards the nine providers unchanged; the order must match the constructor parameters.
    return new OnboardingWebviewFragmentInjector(
        analyticsTrackerProvider,
        broadcastHelperProvider,
        leakCanaryHelperProvider,
        apiCacheProvider,
        toasterProvider,
        colorFormatterProvider,
        webviewLoader,
        loginComponent,
        dialogHelperProvider);
  }

  @Override
  public void injectMembers(OnboardingWebviewFragment instance) {
    // A null fragment is rejected before any provider is resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields come first, filled by the shared fragment helpers, which take the providers
    // themselves rather than resolved values.
    BaseFragment_MembersInjector.injectPageTracker(instance, analyticsTrackerProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, apiCacheProvider);
    // Provider names do not match the field names; the assignment below is the real mapping, for
    // example webviewLoader fills presenter and dialogHelperProvider fills shopPresenter.
    instance.toaster = toasterProvider.get();
    // colorProvider receives the ColorFormatter and loginPresenter the SsoLoginPresenter, both
    // resolved at the moment of this call.
    instance.colorProvider = colorFormatterProvider.get();
    instance.presenter = webviewLoader.get();
    instance.loginPresenter = loginComponent.get();
    instance.shopPresenter = dialogHelperProvider.get();
  }
}
