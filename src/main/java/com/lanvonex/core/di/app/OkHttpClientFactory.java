/*
 * Supplies the OkHttpClient binding by pulling five inputs from their providers on every get() and
 * passing them to NetworkModule.provideOkHttpClient. The Application gives the cache directory,
 * the WebkitCookieManager backs the cookie jar, and the exception interceptor, plain interceptor
 * and UserAgentBuilder form the interceptor chain. The module method builds a new client and a new
 * Cache each time, so every get() yields a separate client over the same cache directory.
 */
package com.lanvonex.core.di.app;

import android.app.Application;

import com.lanvonex.core.service.ZapiExceptionInterceptor;
import com.lanvonex.core.service.retrofit.WebkitCookieManager;
import com.lanvonex.core.service.useragent.UserAgentBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<WebkitCookieManager> webkitCookieManagerProvider;

  private final Provider<ZapiExceptionInterceptor> zapiExceptionInterceptorProvider;

  private final Provider<okhttp3.Interceptor> interceptorProvider;

  private final Provider<UserAgentBuilder> userAgentBuilderProvider;

  public OkHttpClientFactory(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<WebkitCookieManager> webkitCookieManagerProvider,
      Provider<ZapiExceptionInterceptor> zapiExceptionInterceptorProvider,
      Provider<okhttp3.Interceptor> interceptorProvider,
      Provider<UserAgentBuilder> userAgentBuilderProvider) {
    // These assert checks run only with assertions enabled; without them a null provider is stored
    // and fails only when get() dereferences it.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert webkitCookieManagerProvider != null;
    this.webkitCookieManagerProvider = webkitCookieManagerProvider;
    assert zapiExceptionInterceptorProvider != null;
    this.zapiExceptionInterceptorProvider = zapiExceptionInterceptorProvider;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
    assert userAgentBuilderProvider != null;
    this.userAgentBuilderProvider = userAgentBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are read in parameter order, from application first to user agent builder
    // last, and a null client triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(applicationProvider.get(), webkitCookieManagerProvider.get(), zapiExceptionInterceptorProvider.get(), interceptorProvider.get(), userAgentBuilderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<WebkitCookieManager> webkitCookieManagerProvider,
      Provider<ZapiExceptionInterceptor> zapiExceptionInterceptorProvider,
      Provider<okhttp3.Interceptor> interceptorProvider,
      Provider<UserAgentBuilder> userAgentBuilderProvider) {
    return new OkHttpClientFactory(module, applicationProvider, webkitCookieManagerProvider, zapiExceptionInterceptorProvider, interceptorProvider, userAgentBuilderProvider);
  }
}
