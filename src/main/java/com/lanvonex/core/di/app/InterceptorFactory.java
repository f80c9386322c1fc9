package com.lanvonex.core.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the shared interceptor instance held by the module.
 */
public final class InterceptorFactory implements Factory<c.a_2> {
  private final NetworkModule module;

  public InterceptorFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public c.a_2 get() {
    return Preconditions.checkNotNull(
        module.provideInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<c.a_2> create(NetworkModule module) {
    return new InterceptorFactory(module);
  }
}
