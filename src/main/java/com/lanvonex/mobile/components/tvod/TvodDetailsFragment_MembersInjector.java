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

/**
 * Injects fragment fields from twelve providers; each field gets a fresh get() on every
 * injectMembers call, so scoping is decided by the providers, not here.
 */
public final class TvodDetailsFragment_MembersInjector implements MembersInjector<TvodDetailsFragment> {
  private final Provider<AnalyticsTracker> sessionManager;
  private final Provider<BroadcastHelper> apiProvider;
  private final Provider<LeakCanaryHelper> accountProvider;
  private final Provider<ApiCache> preferencesHelper;
  private final Provider<AppConfig> trackingHelper;
  private final Provider<TvodDetailsPresenter> presenterProvider;
  private final Provider<SessionPrefs> imageLoader;
  private final Provider<StringProvider> networkHelper;
  private final Provider<AndroidVersion> rentalProvider;
  private final Provider<TvodFilmHelper> resourceHelper;
  private final Provider<WishlistStore> wishlistStoreProvider;
  private final Provider<DetailPagerAdapter> componentProvider;

  public TvodDetailsFragment_MembersInjector(
      Provider<AnalyticsTracker> sessionManager,
      Provider<BroadcastHelper> apiProvider,
      Provider<LeakCanaryHelper> accountProvider,
      Provider<ApiCache> preferencesHelper,
      Provider<AppConfig> trackingHelper,
      Provider<TvodDetailsPresenter> presenterProvider,
      Provider<SessionPrefs> imageLoader,
      Provider<StringProvider> networkHelper,
      Provider<AndroidVersion> rentalProvider,
      Provider<TvodFilmHelper> resourceHelper,
      Provider<WishlistStore> wishlistStoreProvider,
      Provider<DetailPagerAdapter> componentProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider is stored and
    // fails later at get() inside injectMembers.
    assert sessionManager != null;
    this.sessionManager = sessionManager;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert preferencesHelper != null;
    this.preferencesHelper = preferencesHelper;
    assert trackingHelper != null;
    this.trackingHelper = trackingHelper;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert imageLoader != null;
    this.imageLoader = imageLoader;
    assert networkHelper != null;
    this.networkHelper = networkHelper;
    assert rentalProvider != null;
    this.rentalProvider = rentalProvider;
    assert resourceHelper != null;
    this.resourceHelper = resourceHelper;
    assert wishlistStoreProvider != null;
    this.wishlistStoreProvider = wishlistStoreProvider;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  /**
   * Static factory returning the same injector the constructor builds; argument order must match
   * the constructor's parameter order exactly.
   */
  public static MembersInjector<TvodDetailsFragment> create(
      Provider<AnalyticsTracker> sessionManager,
      Provider<BroadcastHelper> apiProvider,
      Provider<LeakCanaryHelper> accountProvider,
      Provider<ApiCache> preferencesHelper,
      Provider<AppConfig> trackingHelper,
      Provider<TvodDetailsPresenter> presenterProvider,
      Provider<SessionPrefs> imageLoader,
      Provider<StringProvider> networkHelper,
      Provider<AndroidVersion> rentalProvider,
      Provider<TvodFilmHelper> resourceHelper,
      Provider<WishlistStore> wishlistStoreProvider,
      Provider<DetailPagerAdapter> componentProvider) {
    return new TvodDetailsFragment_MembersInjector(sessionManager, apiProvider, accountProvider, preferencesHelper, trackingHelper, presenterProvider, imageLoader, networkHelper, rentalProvider, resourceHelper, wishlistStoreProvider, componentProvider);
  }

  @Override
  public void injectMembers(TvodDetailsFragment instance) {
    // Rejects null up front so no provider is queried and no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-fragment fields are injected before the overlay and own fields, so every inherited
    // member is set before any field of this class is.
    BaseFragment_MembersInjector.injectPageTracker(instance, sessionManager);
    BaseFragment_MembersInjector.injectBroadcastRegistry(instance, apiProvider);
    BaseFragment_MembersInjector.injectFragmentRegistry(instance, accountProvider);
    BaseFragment_MembersInjector.injectDebugLogger(instance, preferencesHelper);
    OverlayFragmentMembersInjector.injectClientCore(instance, trackingHelper);
    // The presenter is taken per injection; whether two fragments share one depends on how
    // presenterProvider is scoped.
    instance.presenter = presenterProvider.get();
    instance.configuration = imageLoader.get();
    instance.stringUtils = networkHelper.get();
    instance.versionHelper = rentalProvider.get();
    instance.tvodHelper = resourceHelper.get();
    instance.wishlistManager = wishlistStoreProvider.get();
    instance.pagerAdapter = componentProvider.get();
  }
}
