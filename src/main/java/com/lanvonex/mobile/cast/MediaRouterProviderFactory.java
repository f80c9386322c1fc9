/*
 * Builds a new MediaRouterProvider on every get() call, asking the context provider for its
 * context each time. The static create method is a shortcut for the constructor.
 */
package com.lanvonex.mobile.cast;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MediaRouterProviderFactory implements Factory<MediaRouterProvider> {
  private final Provider<Context> contextProvider;

  public MediaRouterProviderFactory(Provider<Context> contextProvider) {
    // Runs only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaRouterProvider get() {
    return createMediaRouterProvider();
  }

  public MediaRouterProvider createMediaRouterProvider() {
    return new MediaRouterProvider(contextProvider.get());
  }

  public static Factory<MediaRouterProvider> create(Provider<Context> contextProvider) {
    return new MediaRouterProviderFactory(contextProvider);
  }
}
