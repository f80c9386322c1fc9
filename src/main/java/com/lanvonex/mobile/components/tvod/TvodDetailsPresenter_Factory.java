/*
 * Builds a TvodDetailsPresenter from four providers, calling every provider's get() again on each
 * get(). The constructor only stores the providers, so their values are resolved only when a
 * presenter is requested.
 */
package com.lanvonex.mobile.components.tvod;

import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.Toaster;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.mobile.wishlist.WishlistStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TvodDetailsPresenter_Factory implements Factory<TvodDetailsPresenter> {
  /**
   * The provider order matches the TvodDetailsPresenter constructor parameters, and get() relies
   * on that order.
   */
  private final Provider<SessionService> zapiProvider;
  private final Provider<WishlistStore> wishlistProvider;
  private final Provider<Toaster> toasterProvider;
  private final Provider<StringProvider> stringProviderProvider;

  public TvodDetailsPresenter_Factory(
      Provider<SessionService> zapiProvider,
      Provider<WishlistStore> wishlistProvider,
      Provider<Toaster> toasterProvider,
      Provider<StringProvider> stringProviderProvider) {
    assert zapiProvider != null;
    this.zapiProvider = zapiProvider;
    assert wishlistProvider != null;
    this.wishlistProvider = wishlistProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
    assert stringProviderProvider != null;
    this.stringProviderProvider = stringProviderProvider;
  }

  @Override
  public TvodDetailsPresenter get() {
    return new TvodDetailsPresenter(
        zapiProvider.get(), wishlistProvider.get(), toasterProvider.get(), stringProviderProvider.get());
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<TvodDetailsPresenter> create(
      Provider<SessionService> zapiProvider,
      Provider<WishlistStore> wishlistProvider,
      Provider<Toaster> toasterProvider,
      Provider<StringProvider> stringProviderProvider) {
    return new TvodDetailsPresenter_Factory(zapiProvider, wishlistProvider, toasterProvider, stringProviderProvider);
  }
}
