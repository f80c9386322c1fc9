package com.lanvonex.core.di.app;

import android.app.Application;

import com.lanvonex.core.service.ZapiExceptionInterceptor;
import com.lanvonex.core.service.retrofit.WebkitCookieManager;
import com.lanvonex.core.service.useragent.UserAgentBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Factory for the OkHttpClient; each get() pulls all five dependencies and builds a new client.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Despite the name, this supplies the WebkitCookieManager, the second argument.
   */
  private final Provider<WebkitCookieManager> apiServiceProvider;

  /**
   * Despite the name, this supplies the ZapiExceptionInterceptor.
   */
  private final Provider<ZapiExceptionInterceptor> serviceProvider;

  private final Provider<okhttp3.Interceptor> interceptorProvider;

  /**
   * Despite the name, this supplies the UserAgentBuilder.
   */
  private final Provider<UserAgentBuilder> loggerProvider;

  public OkHttpClientFactory(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<WebkitCookieManager> apiServiceProvider,
      Provider<ZapiExceptionInterceptor> serviceProvider,
      Provider<okhttp3.Interceptor> interceptorProvider,
      Provider<UserAgentBuilder> loggerProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Argument order must match provideOkHttpClient: application, cookie manager, exception
    // interceptor, interceptor, user agent builder.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(applicationProvider.get(), apiServiceProvider.get(), serviceProvider.get(), interceptorProvider.get(), loggerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<WebkitCookieManager> apiServiceProvider,
      Provider<ZapiExceptionInterceptor> serviceProvider,
      Provider<okhttp3.Interceptor> interceptorProvider,
      Provider<UserAgentBuilder> loggerProvider) {
    return new OkHttpClientFactory(module, applicationProvider, apiServiceProvider, serviceProvider, interceptorProvider, loggerProvider);
  }
}
