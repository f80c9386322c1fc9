/*
 * Adapts ContextModule.provideAdsClient to Dagger's Factory interface. The constructor or create
 * stores the module and a Context provider. Each get() pulls a Context, asks the module for the ad
 * view and rejects a null result.
 */
package com.lanvonex.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the PublisherAdView through provideAdsClient, resolving the Context from its provider on
 * each call.
 */
public final class AdsClientFactory implements Factory<com.google.android.gms.ads.doubleclick.PublisherAdView> {
  private final ContextModule module;

  private final Provider<Context> context;

  public AdsClientFactory(ContextModule module, Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }

  @Override
  public com.google.android.gms.ads.doubleclick.PublisherAdView get() {
    // If provideAdsClient returns null, checkNotNull throws NullPointerException with this message
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideAdsClient(context.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.google.android.gms.ads.doubleclick.PublisherAdView> create(ContextModule module, Provider<Context> context) {
    return new AdsClientFactory(module, context);
  }
}
