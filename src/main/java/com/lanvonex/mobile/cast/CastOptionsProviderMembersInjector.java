/*
 * Fills CastOptionsProvider's two injected fields from the app config and string providers, taking
 * a fresh value from each on every injectMembers call.
 */
package com.lanvonex.mobile.cast;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.provider.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CastOptionsProviderMembersInjector
    implements MembersInjector<CastOptionsProvider> {
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<StringProvider> stringProvider;

  public CastOptionsProviderMembersInjector(
      Provider<AppConfig> appConfigProvider, Provider<StringProvider> stringProvider) {
    // Checked only when Java assertions are enabled.
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<CastOptionsProvider> create(
      Provider<AppConfig> appConfigProvider, Provider<StringProvider> stringProvider) {
    return new CastOptionsProviderMembersInjector(appConfigProvider, stringProvider);
  }

  @Override
  public void injectMembers(CastOptionsProvider instance) {
    // A null target fails at once, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The target's variant field receives the app config, and its stringProvider field receives
    // the StringProvider instance rather than the provider.
    instance.variant = appConfigProvider.get();
    instance.stringProvider = stringProvider.get();
  }
}
