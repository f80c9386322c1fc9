/*
 * Dagger factory for ZapiExceptionInterceptor that keeps a provider of the mapper rather than a
 * mapper itself.
 */
package com.lanvonex.core.service;

import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ZapiExceptionInterceptorFactory implements Factory<ZapiExceptionInterceptor> {
  private final Provider<ZapiExceptionMapper> zapiExceptionFactoryProvider;

  @Override
  public ZapiExceptionInterceptor get() {
    return createInterceptor();
  }

  public ZapiExceptionInterceptorFactory(
      Provider<ZapiExceptionMapper> zapiExceptionFactoryProvider) {
    // The null check runs only when assertions are enabled.
    assert zapiExceptionFactoryProvider != null;
    this.zapiExceptionFactoryProvider = zapiExceptionFactoryProvider;
  }

  /**
   * Each call asks the provider for a mapper and builds a new interceptor, so get never returns a
   * cached instance.
   */
  public ZapiExceptionInterceptor createInterceptor() {
return new ZapiExceptionInterceptor(
zapiExceptionFactoryProvider.get());  }

  public static Factory<ZapiExceptionInterceptor> create(
      Provider<ZapiExceptionMapper> zapiExceptionFactoryProvider) {
    return new ZapiExceptionInterceptorFactory(zapiExceptionFactoryProvider);
  }
}
