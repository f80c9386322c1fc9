/*
 * Lets the injection graph create LanguageProvider instances from a Provider of
 * DateFormatProvider. create is a static entry point equivalent to the constructor, and get does
 * the building.
 */
package com.lanvonex.core.provider.language;

import com.lanvonex.core.provider.DateFormatProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; each get() builds a new LanguageProvider on the locale source the provider
 * returns at that moment.
 */
public final class LanguageProviderFactory implements Factory<LanguageProvider> {
  private final Provider<DateFormatProvider> dateFormatProvider;

  public LanguageProviderFactory(Provider<DateFormatProvider> dateFormatProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider is stored, and
    // get() fails with NullPointerException.
    assert dateFormatProvider != null;
    this.dateFormatProvider = dateFormatProvider;
  }

  @Override
  public LanguageProvider get() {
    return new LanguageProvider(dateFormatProvider.get());
  }

  public static Factory<LanguageProvider> create(Provider<DateFormatProvider> dateFormatProvider) {
    return new LanguageProviderFactory(dateFormatProvider);
  }
}
