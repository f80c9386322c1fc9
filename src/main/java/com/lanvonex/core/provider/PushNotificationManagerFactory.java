/*
 * Dagger factory that resolves context, StringProvider and config on every get() and builds a new
 * PushNotificationManager from them, so each instance reads the push flag afresh. create() returns
 * a new factory on each call.
 */
package com.lanvonex.core.provider;

import android.content.Context;

import com.lanvonex.core.AppConfig;

import dagger.internal.Factory;
import javax.inject.Provider;

public  final class PushNotificationManagerFactory implements Factory<PushNotificationManager> {
  private final Provider<Context> contextProvider;
  private final Provider<StringProvider> stringProviderProvider;
  private final Provider<AppConfig> configProvider;

  public PushNotificationManagerFactory (Provider<Context> contextProvider, Provider<StringProvider> stringProviderProvider, Provider<AppConfig> configProvider) {
    // These checks run only with JVM assertions enabled; otherwise a null provider shows up as a
    // NullPointerException in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert stringProviderProvider != null;
    this.stringProviderProvider = stringProviderProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override public PushNotificationManager get() {  
    return new PushNotificationManager(contextProvider.get(), stringProviderProvider.get(), configProvider.get());
  }

  public static Factory<PushNotificationManager> create(Provider<Context> contextProvider, Provider<StringProvider> stringProviderProvider, Provider<AppConfig> configProvider) {  
    return new PushNotificationManagerFactory(contextProvider, stringProviderProvider, configProvider);
  }
}
