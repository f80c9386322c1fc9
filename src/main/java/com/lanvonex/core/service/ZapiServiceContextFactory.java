/*
 * Supplies ZapiServiceStarter objects for dependency injection: each get call pulls a fresh
 * Context from the stored provider and wraps it in a new starter.
 */
package com.lanvonex.core.service;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ZapiServiceContextFactory implements Factory<ZapiService.ZapiServiceStarter> {
  private final Provider<Context> context;

  public ZapiServiceContextFactory(Provider<Context> context) {
    assert context != null;
    this.context = context;
  }

  @Override
  public ZapiService.ZapiServiceStarter get() {
    // The Context is resolved at this call, not at construction.
    return new ZapiService.ZapiServiceStarter(context.get());
  }

  public static Factory<ZapiService.ZapiServiceStarter> create(Provider<Context> context) {
    return new ZapiServiceContextFactory(context);
  }
}
