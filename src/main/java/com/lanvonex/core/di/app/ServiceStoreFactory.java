/*
 * Supplies the ChannelLoader binding by gathering a Context, a ChannelCursorMapper, SessionPrefs
 * and a NetworkMonitor from four providers on every get(). It passes them to
 * AppModule2.provideContextHelper, which constructs a new ChannelLoader from them. The factory
 * holds only the module and the providers, so it keeps no loader between calls and each get()
 * returns a fresh one.
 */
package com.lanvonex.core.di.app;

import android.content.Context;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.provider.ChannelCursorMapper;
import com.lanvonex.core.provider.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceStoreFactory implements Factory<ChannelLoader> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<ChannelCursorMapper> channelCursorMapperProvider;

  private final Provider<SessionPrefs> sessionPrefsProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  public ServiceStoreFactory(
      AppModule2 module,
      Provider<Context> contextProvider,
      Provider<ChannelCursorMapper> channelCursorMapperProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    // Assertions are checked only when enabled; otherwise a null provider is accepted here and
    // surfaces as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert channelCursorMapperProvider != null;
    this.channelCursorMapperProvider = channelCursorMapperProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert networkMonitorProvider != null;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public ChannelLoader get() {
    // The module method always constructs a new ChannelLoader, so the checkNotNull guard does not
    // trip for it.
    return Preconditions.checkNotNull(
        module.provideContextHelper(contextProvider.get(), channelCursorMapperProvider.get(), sessionPrefsProvider.get(), networkMonitorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChannelLoader> create(
      AppModule2 module,
      Provider<Context> contextProvider,
      Provider<ChannelCursorMapper> channelCursorMapperProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    return new ServiceStoreFactory(module, contextProvider, channelCursorMapperProvider, sessionPrefsProvider, networkMonitorProvider);
  }
}
