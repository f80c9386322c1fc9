/*
 * Creates a new WishlistStore from the Context provider each time get() is called.
 */
package com.lanvonex.mobile.wishlist;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WishlistStore_Factory implements Factory<WishlistStore> {
  private final Provider<Context> contextProvider;

  public WishlistStore_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public WishlistStore get() {
    return new WishlistStore(contextProvider.get());
  }

  public static Factory<WishlistStore> create(Provider<Context> contextProvider) {
    return new WishlistStore_Factory(contextProvider);
  }
}
