/*
 * Supplies the plain okhttp3.Interceptor binding from NetworkModule.provideInterceptor, which
 * returns one shared static instance, so every get() gives the same interceptor. NetworkModule
 * adds this binding to the OkHttp client after its other two interceptors.
 */
package com.lanvonex.core.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InterceptorFactory implements Factory<okhttp3.Interceptor> {
  private final NetworkModule module;

  public InterceptorFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public okhttp3.Interceptor get() {
    return Preconditions.checkNotNull(
        module.provideInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<okhttp3.Interceptor> create(NetworkModule module) {
    return new InterceptorFactory(module);
  }
}
