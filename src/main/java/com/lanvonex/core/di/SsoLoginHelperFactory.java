/*
 * Supplies ChannelLoader instances to the dependency graph. Each get collects a Context,
 * LoaderManager, ChannelCursorMapper, SessionPrefs and NetworkMonitor from their providers and
 * hands them to ContextModule, which builds a new loader. The providers are stored unchanged and
 * called only inside get, so the values are fetched again on every call.
 */
package com.lanvonex.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.ChannelCursorMapper;
import com.lanvonex.core.provider.NetworkMonitor;

import javax.inject.Provider;

/**
 * Builds a ChannelLoader from five providers through ContextModule.provideChannelLoader.
 */
public final class SsoLoginHelperFactory implements Factory<ChannelLoader> {
  private final ContextModule module;
  private final Provider<Context> contextProvider;
  private final Provider<LoaderManager> loaderManagerProvider;
  private final Provider<ChannelCursorMapper> channelCursorMapperProvider;
  private final Provider<SessionPrefs> sessionPrefsProvider;
  private final Provider<NetworkMonitor> networkMonitorProvider;

  public SsoLoginHelperFactory(ContextModule module, Provider<Context> contextProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<ChannelCursorMapper> channelCursorMapperProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    // Each assert checks one argument, but only when assertions are enabled; otherwise a null
    // provider fails on the first get with a NullPointerException.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loaderManagerProvider != null;
    this.loaderManagerProvider = loaderManagerProvider;
    assert channelCursorMapperProvider != null;
    this.channelCursorMapperProvider = channelCursorMapperProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert networkMonitorProvider != null;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public ChannelLoader get() {
    return provideChannelLoader();
  }

  public ChannelLoader provideChannelLoader() {
    // The five providers are called in argument order before the module runs, so a provider that
    // throws stops the build before any loader exists. A null loader would throw
    // NullPointerException with the message shown, but ContextModule.provideChannelLoader creates
    // its result with new, which never yields null.
    return Preconditions.checkNotNull(module.provideChannelLoader(contextProvider.get(), loaderManagerProvider.get(), channelCursorMapperProvider.get(), sessionPrefsProvider.get(), networkMonitorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChannelLoader> create(ContextModule module,
      Provider<Context> contextProvider, Provider<LoaderManager> loaderManagerProvider,
      Provider<ChannelCursorMapper> channelCursorMapperProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    return new SsoLoginHelperFactory(module, contextProvider, loaderManagerProvider, channelCursorMapperProvider, sessionPrefsProvider, networkMonitorProvider);
  }
}
