/*
 * Fills the injectable fields of a TvodDetailsFragment from twelve providers held since
 * construction. injectMembers first hands the shared base-class dependencies to
 * BaseFragment_MembersInjector and OverlayFragmentMembersInjector, then assigns the fragment's own
 * fields directly. Each field receives whatever its provider's get() returns at the moment of
 * injection, so the fragment must be injected before any of those fields is read.
 */
package com.lanvonex.mobile.components.tvod;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.component.details.DetailPagerAdapter;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.TvodFilmHelper;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.mobile.fragments.OverlayFragmentMembersInjector;
import com.lanvonex.mobile.wishlist.WishlistStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TvodDetailsFragment_MembersInjector implements MembersInjector<TvodDetailsFragment> {
  /**
   * The first five providers feed inherited fields through the static helpers; the last seven feed
   * fields declared on the fragment itself.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<BroadcastHelper> broadcastHelperProvider;
  private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;
  private final Provider<ApiCache> apiCacheProvider;
  private final Provider<AppConfig> appConfigProvider;
  private final Provider<TvodDetailsPresenter> presenterProvider;
  private final Provider<SessionPrefs> sessionPrefsProvider;
  private final Provider<StringProvider> stringProviderProvider;
  private final Provider<AndroidVersion> androidVersionProvider;
  /**
   * Despite its name this supplies the TvodFilmHelper that ends up in the fragment's tvodHelper
   * field.
   */
  private final Provider<TvodFilmHelper> resourceHelper;
  private final Provider<WishlistStore> wishlistStoreProvider;
  private final Provider<DetailPagerAdapter> detailPagerAdapterProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs, so building the
   * injector is cheap.
   */
  public TvodDetailsFragment_MembersInjector(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<TvodDetailsPresenter> presenterProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<AndroidVersion> androidVersionProvider,
      Provider<TvodFilmHelper> resourceHelper,
      Provider<WishlistStore> wishlistStoreProvider,
      Provider<DetailPagerAdapter> detailPagerAdapterProvider) {
    // These asserts only fire when the JVM runs with assertions enabled; otherwise a null provider
    // is stored and fails later at its get() call.
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert broadcastHelperProvider != null;
    this.broadcastHelperProvider = broadcastHelperProvider;
    assert leakCanaryHelperProvider != null;
    this.leakCanaryHelperProvider = leakCanaryHelperProvider;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert stringProviderProvider != null;
    this.stringProviderProvider = stringProviderProvider;
    assert androidVersionProvider != null;
    this.androidVersionProvider = androidVersionProvider;
    assert resourceHelper != null;
    this.resourceHelper = resourceHelper;
    assert wishlistStoreProvider != null;
    this.wishlistStoreProvider = wishlistStoreProvider;
    assert detailPagerAdapterProvider != null;
    this.detailPagerAdapterProvider = detailPagerAdapterProvider;
  }

  /**
   * Static entry point with the same parameter order as the constructor; swapping two providers of
   * the same type here would inject them into the wrong fields without any error.
   */
  public static MembersInjector<TvodDetailsFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<LeakCanaryHelper> leakCanaryHelperProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<TvodDetailsPresenter> presenterProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<AndroidVersion> androidVersionProvider,
      Provider<TvodFilmHelper> resourceHelper,
      Provider<WishlistStore> wishlistStoreProvider,
      Provider<DetailPagerAdapter> detailPagerAdapterProvider) {
    return new TvodDetailsFragment_MembersInjector(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, appConfigProvider, presenterProvider, sessionPrefsProvider, stringProviderProvider, androidVersionProvider, resourceHelper, wishlistStoreProvider, detailPagerAdapterProvider);
  }

  @Override
  public void injectMembers(TvodDetailsFragment instance) {
    // Fails fast with an explicit message instead of a later NullPointerException on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set through BaseFragment_MembersInjector, which receives the provider
    // itself rather than a resolved value.
    BaseFragment_MembersInjector.injectPageTracker(instance, analyticsTrackerProvider);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, broadcastHelperProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, leakCanaryHelperProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, apiCacheProvider);
    // The overlay layer's own field is set by its injector from the AppConfig provider.
    OverlayFragmentMembersInjector.injectClientCore(instance, appConfigProvider);
    // The fragment's own fields are package-visible so they can be written here directly; every
    // provider is asked once per injectMembers call.
    instance.presenter = presenterProvider.get();
    instance.configuration = sessionPrefsProvider.get();
    instance.stringUtils = stringProviderProvider.get();
    instance.versionHelper = androidVersionProvider.get();
    instance.tvodHelper = resourceHelper.get();
    instance.wishlistManager = wishlistStoreProvider.get();
    instance.pagerAdapter = detailPagerAdapterProvider.get();
  }
}
