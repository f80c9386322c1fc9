/*
 * Supplies the ZapiClient binding. Each get() obtains an OkHttpClient and an ApiEndpointProvider
 * from their providers, and NetworkModule.provideServiceClient builds a new ZapiClient from the
 * client and the API URL as a string. It takes the same inputs as RetrofitFactory, so both reach
 * the network through the same kind of client and base URL.
 */
package com.lanvonex.core.di.app;

import com.lanvonex.core.provider.ApiEndpointProvider;
import com.lanvonex.core.service.ZapiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ServiceClientFactory implements Factory<ZapiClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ApiEndpointProvider> apiEndpointProviderProvider;

  public ServiceClientFactory(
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
  public ZapiClient get() {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(
        module.provideServiceClient(okHttpClientProvider.get(), apiEndpointProviderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZapiClient> create(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiEndpointProvider> apiEndpointProviderProvider) {
    return new ServiceClientFactory(module, okHttpClientProvider, apiEndpointProviderProvider);
  }
}
