/*
 * Supplies the Retrofit binding. Each get() obtains an OkHttpClient and an ApiEndpointProvider
 * from their providers and lets NetworkModule.provideRetrofit combine them into a Retrofit with
 * Gson conversion and RxJava2 call adapters, based on the endpoint's API URL.
 */
package com.lanvonex.core.di.app;

import com.lanvonex.core.provider.ApiEndpointProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ApiEndpointProvider> apiEndpointProviderProvider;

  public RetrofitFactory(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiEndpointProvider> apiEndpointProviderProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert apiEndpointProviderProvider != null;
    this.apiEndpointProviderProvider = apiEndpointProviderProvider;
  }

  @Override
  public Retrofit get() {
    // The endpoint URL is read during this call, so each Retrofit returned reflects the URL at the
    // moment get() ran. A null result raises a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRetrofit(okHttpClientProvider.get(), apiEndpointProviderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiEndpointProvider> apiEndpointProviderProvider) {
    return new RetrofitFactory(module, okHttpClientProvider, apiEndpointProviderProvider);
  }
}
