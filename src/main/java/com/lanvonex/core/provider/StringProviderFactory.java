/*
 * Dagger factory that resolves Resources, DateFormatProvider and SessionPrefs on every get() and
 * builds a new StringProvider, so each instance keeps the objects its providers returned at that
 * moment. create() builds a new factory each time.
 */
package com.lanvonex.core.provider;

import android.content.res.Resources;

import com.lanvonex.core.legal.SessionPrefs;

import dagger.internal.Factory;
import javax.inject.Provider;

public  final class StringProviderFactory implements Factory<StringProvider> {
  private final Provider<Resources> resourcesProvider;
  private final Provider<DateFormatProvider> localeProviderProvider;
  private final Provider<SessionPrefs> legalUrlsProvider;

  public StringProviderFactory (Provider<Resources> resourcesProvider, Provider<DateFormatProvider> localeProviderProvider, Provider<SessionPrefs> legalUrlsProvider) {
    // The non-null checks run only with JVM assertions enabled; a null DateFormatProvider returned
    // at get() time is still accepted, and StringProvider then formats without localization.
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert localeProviderProvider != null;
    this.localeProviderProvider = localeProviderProvider;
    assert legalUrlsProvider != null;
    this.legalUrlsProvider = legalUrlsProvider;
  }

  @Override public StringProvider get() {  
    return new StringProvider(resourcesProvider.get(), localeProviderProvider.get(), legalUrlsProvider.get());
  }

  public static Factory<StringProvider> create(Provider<Resources> resourcesProvider, Provider<DateFormatProvider> localeProviderProvider, Provider<SessionPrefs> legalUrlsProvider) {  
    return new StringProviderFactory(resourcesProvider, localeProviderProvider, legalUrlsProvider);
  }
}
