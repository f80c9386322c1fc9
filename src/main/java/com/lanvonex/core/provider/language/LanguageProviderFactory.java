package com.lanvonex.core.provider.language;

import com.lanvonex.core.provider.DateFormatProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LanguageProviderFactory implements Factory<LanguageProvider> {
  private final Provider<DateFormatProvider> localeProvider;

  public LanguageProviderFactory(Provider<DateFormatProvider> localeProvider) {
    this.localeProvider = localeProvider;
  }

  @Override
  public LanguageProvider get() {
    return new LanguageProvider(localeProvider.get());
  }

  public static Factory<LanguageProvider> create(Provider<DateFormatProvider> localeProvider) {
    return new LanguageProviderFactory(localeProvider);
  }
}
