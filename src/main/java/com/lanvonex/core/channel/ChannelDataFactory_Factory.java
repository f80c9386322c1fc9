/*
 * Dagger factory that builds a ChannelData.Factory from two injected providers. Each get() call
 * asks both providers again and returns a new factory, and create() only wraps the providers.
 */
package com.lanvonex.core.channel;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.NetworkMonitor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelDataFactory_Factory implements Factory<ChannelData.Factory> {
  private final Provider<NetworkMonitor> connectivityProvider;

  private final Provider<SessionPrefs> sessionPrefsProvider;

  public ChannelDataFactory_Factory(
      Provider<NetworkMonitor> connectivityProvider, Provider<SessionPrefs> sessionPrefsProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert connectivityProvider != null;
    this.connectivityProvider = connectivityProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
  }

  @Override
  public ChannelData.Factory get() {
    return new ChannelData.Factory(connectivityProvider.get(), sessionPrefsProvider.get());
  }

  public static Factory<ChannelData.Factory> create(
      Provider<NetworkMonitor> connectivityProvider, Provider<SessionPrefs> sessionPrefsProvider) {
    return new ChannelDataFactory_Factory(connectivityProvider, sessionPrefsProvider);
  }
}
