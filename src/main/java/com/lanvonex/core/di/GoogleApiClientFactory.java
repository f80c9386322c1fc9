/*
 * Supplies the GoogleApiClient from ContextModule, combining sign-in options, AppConfig and a
 * PlayServicesChecker taken from three providers. The result can be null, so code that injects it
 * has to handle a missing client.
 */
package com.lanvonex.core.di;

import dagger.internal.Factory;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.provider.PlayServicesChecker;

import javax.inject.Provider;

public final class GoogleApiClientFactory implements Factory<GoogleApiClient> {
  private final ContextModule module;
  private final Provider<GoogleSignInOptions> googleSignInOptionsProvider;
  private final Provider<AppConfig> appConfigProvider;
  private final Provider<PlayServicesChecker> playServicesCheckerProvider;

  public GoogleApiClientFactory(ContextModule module,
      Provider<GoogleSignInOptions> googleSignInOptionsProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<PlayServicesChecker> playServicesCheckerProvider) {
    assert module != null;
    this.module = module;
    assert googleSignInOptionsProvider != null;
    this.googleSignInOptionsProvider = googleSignInOptionsProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert playServicesCheckerProvider != null;
    this.playServicesCheckerProvider = playServicesCheckerProvider;
  }

  @Override
  public GoogleApiClient get() {
    return provideGoogleApiClient();
  }

  public GoogleApiClient provideGoogleApiClient() {
    // All three providers are called before the module runs, even when the module will return
    // null, so each provider is used on every call. E.g. with GOOGLE configured but Play services
    // unavailable, the options are still fetched and get returns null.
    return module.provideGoogleApiClient(googleSignInOptionsProvider.get(), appConfigProvider.get(), playServicesCheckerProvider.get());
  }

  public static Factory<GoogleApiClient> create(ContextModule module,
      Provider<GoogleSignInOptions> googleSignInOptionsProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<PlayServicesChecker> playServicesCheckerProvider) {
    return new GoogleApiClientFactory(module, googleSignInOptionsProvider, appConfigProvider, playServicesCheckerProvider);
  }
}
