/*
 * Supplies the WebView CookieManager binding through NetworkModule.provideCookieManager, which
 * returns the process-wide CookieManager.getInstance() singleton, so repeated get() calls yield
 * the same manager. A null result would raise a NullPointerException.
 */
package com.lanvonex.core.di.app;

import android.webkit.CookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CookieManagerFactory implements Factory<CookieManager> {
  private final NetworkModule module;

  public CookieManagerFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CookieManager get() {
    return Preconditions.checkNotNull(
        module.provideCookieManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CookieManager> create(NetworkModule module) {
    return new CookieManagerFactory(module);
  }
}
