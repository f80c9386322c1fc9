/*
 * Dagger factory for DialogHelper. Each get() resolves config and StringProvider once and fixes
 * them for that helper, but passes the builder provider itself, so the helper fetches a new
 * builder for every dialog it shows.
 */
package com.lanvonex.core.provider;

import android.support.v7.app.AlertDialog;

import com.lanvonex.core.AppConfig;

import dagger.internal.Factory;
import javax.inject.Provider;

public  final class DialogHelperFactory implements Factory<DialogHelper> {
  private final Provider<AppConfig> configProvider;
  private final Provider<AlertDialog.Builder> builderProvider;
  private final Provider<StringProvider> stringProviderProvider;

  public DialogHelperFactory (Provider<AppConfig> configProvider, Provider<AlertDialog.Builder> builderProvider, Provider<StringProvider> stringProviderProvider) {
    // Checked only when JVM assertions are enabled; with them off, a null provider fails later
    // inside get().
    assert configProvider != null;
    this.configProvider = configProvider;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
    assert stringProviderProvider != null;
    this.stringProviderProvider = stringProviderProvider;
  }

  @Override public DialogHelper get() {  
    return new DialogHelper(configProvider.get(), builderProvider, stringProviderProvider.get());
  }

  public static Factory<DialogHelper> create(Provider<AppConfig> configProvider, Provider<AlertDialog.Builder> builderProvider, Provider<StringProvider> stringProviderProvider) {  
    return new DialogHelperFactory(configProvider, builderProvider, stringProviderProvider);
  }
}
