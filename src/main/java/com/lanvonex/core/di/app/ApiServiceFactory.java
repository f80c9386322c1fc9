/*
 * Produces the ZapiService2 binding. Each get() obtains a Retrofit from its provider and lets
 * NetworkModule.provideApiService create the service implementation from it, failing with a
 * NullPointerException if the result is null.
 */
package com.lanvonex.core.di.app;

import com.lanvonex.core.service.retrofit.ZapiService2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<ZapiService2> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ZapiService2 get() {
    // The Retrofit is fetched on every call, so how often one is built depends on what
    // retrofitProvider does on each get().
    return Preconditions.checkNotNull(
        module.provideApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZapiService2> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }
}
