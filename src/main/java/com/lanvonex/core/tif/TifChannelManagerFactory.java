/*
 * Dagger factory for TifChannelManager. It stores six providers, and each get() reads one value
 * from each and passes them positionally to the package-private constructor. Every call builds a
 * new manager with its own executor, futures and pending EPG task, so the task checks in
 * TifChannelManager hold only within one instance.
 */
package com.lanvonex.core.tif;

import android.content.ContentResolver;
import android.content.Context;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.ChannelCursorMapper;
import com.lanvonex.core.provider.NetworkMonitor;

public final class TifChannelManagerFactory implements dagger.internal.Factory<TifChannelManager> {
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<ContentResolver> contentResolverProvider;
  /**
   * As the types show, channelRepositoryProvider supplies the ChannelCursorMapper and
   * programRepositoryProvider supplies the NetworkMonitor.
   */
  private final javax.inject.Provider<ChannelCursorMapper> channelRepositoryProvider;
  private final javax.inject.Provider<NetworkMonitor> programRepositoryProvider;
  private final javax.inject.Provider<LogoDownloadTaskFactory> logoLoaderFactoryProvider;

  private final javax.inject.Provider<SessionPrefs> sessionProvider;

  public TifChannelManagerFactory(
      final javax.inject.Provider<Context> contextProvider,
      final javax.inject.Provider<ContentResolver> contentResolverProvider,
      final javax.inject.Provider<ChannelCursorMapper> channelRepositoryProvider,
      final javax.inject.Provider<NetworkMonitor> programRepositoryProvider,
      final javax.inject.Provider<LogoDownloadTaskFactory> logoLoaderFactoryProvider,
      final javax.inject.Provider<SessionPrefs> sessionProvider
  ) {
      // Each assert checks a provider only when assertions are enabled. Otherwise a null provider
      // fails at the first get().
      assert contextProvider != null;
      this.contextProvider = contextProvider;
      assert contentResolverProvider != null;
      this.contentResolverProvider = contentResolverProvider;
      assert channelRepositoryProvider != null;
      this.channelRepositoryProvider = channelRepositoryProvider;
      assert programRepositoryProvider != null;
      this.programRepositoryProvider = programRepositoryProvider;
      assert logoLoaderFactoryProvider != null;
      this.logoLoaderFactoryProvider = logoLoaderFactoryProvider;
      assert sessionProvider != null;
      this.sessionProvider = sessionProvider;
  }

  @Override
  public TifChannelManager get() {
    // The argument order must match the constructor's parameter order: context, resolver, cursor
    // mapper, network monitor, logo factory, session prefs.
    return new TifChannelManager(
        contextProvider.get(),
        contentResolverProvider.get(),
        channelRepositoryProvider.get(),
        programRepositoryProvider.get(),
        logoLoaderFactoryProvider.get(),
        sessionProvider.get()
    );
  }

  /**
   * Wraps the six providers in a new factory and calls none of them until get().
   */
  public static dagger.internal.Factory<TifChannelManager> create(
      final javax.inject.Provider<Context> contextProvider,
      final javax.inject.Provider<ContentResolver> contentResolverProvider,
      final javax.inject.Provider<ChannelCursorMapper> channelRepositoryProvider,
      final javax.inject.Provider<NetworkMonitor> programRepositoryProvider,
      final javax.inject.Provider<LogoDownloadTaskFactory> logoLoaderFactoryProvider,
      final javax.inject.Provider<SessionPrefs> sessionProvider
  ) {
    return new TifChannelManagerFactory(
        contextProvider,
        contentResolverProvider,
        channelRepositoryProvider,
        programRepositoryProvider,
        logoLoaderFactoryProvider,
        sessionProvider
    );
  }
}
