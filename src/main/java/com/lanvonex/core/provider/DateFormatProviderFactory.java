/*
 * Dagger Factory that builds a new DateFormatProvider on each get() from the current Resources and
 * AndroidVersion providers; create() wraps the constructor.
 */
package com.lanvonex.core.provider;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DateFormatProviderFactory implements Factory<DateFormatProvider> {
  private final Provider<Resources> resourcesProvider;
  private final Provider<AndroidVersion> androidOsProvider;

  /**
   * Null providers are caught here only when assertions are enabled; otherwise get() fails with a
   * NullPointerException.
   */
  public DateFormatProviderFactory(Provider<Resources> resourcesProvider, Provider<AndroidVersion> androidOsProvider) {  
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert androidOsProvider != null;
    this.androidOsProvider = androidOsProvider;
  }

  @Override
  public DateFormatProvider get() {
    return new DateFormatProvider(resourcesProvider.get(), androidOsProvider.get());  }

  public static Factory<DateFormatProvider> create(Provider<Resources> resourcesProvider, Provider<AndroidVersion> androidOsProvider) {  
    return new DateFormatProviderFactory(resourcesProvider, androidOsProvider);
  }
}
