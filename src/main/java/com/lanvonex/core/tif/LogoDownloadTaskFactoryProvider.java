/*
 * Dagger factory for LogoDownloadTaskFactory. Each get() reads a Context from the provider and
 * wraps it in a new LogoDownloadTaskFactory, and createFactory only constructs this provider.
 */
package com.lanvonex.core.tif;

import android.content.Context;

public final class LogoDownloadTaskFactoryProvider implements dagger.internal.Factory<LogoDownloadTaskFactory> {
  private final javax.inject.Provider<Context> contextProvider;

  public LogoDownloadTaskFactoryProvider(final javax.inject.Provider<Context> contextProvider) {
      // The assert checks the provider only when assertions are enabled.
      assert contextProvider != null;
      this.contextProvider = contextProvider;
  }

  @Override
  public LogoDownloadTaskFactory get() {
    return new LogoDownloadTaskFactory(contextProvider.get());
  }

  public static dagger.internal.Factory<LogoDownloadTaskFactory> createFactory(
      final javax.inject.Provider<Context> contextProvider
  ) {
    return new LogoDownloadTaskFactoryProvider(contextProvider);
  }
}
