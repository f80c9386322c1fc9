/*
 * Builds the HTTP stack: an OkHttpClient with a disk cache, timeouts, WebView-backed cookies and
 * three interceptors. A Retrofit and a ZapiClient both reuse that client and the API URL from
 * ApiEndpointProvider, and the ZapiService2 binding is created from the Retrofit, so data flows
 * from client to Retrofit to service. No method is scoped, so each call builds new objects, apart
 * from the shared CookieManager and interceptor instances.
 */
package com.lanvonex.core.di.app;

import android.app.Application;
import android.webkit.CookieManager;

import com.lanvonex.core.provider.ApiEndpointProvider;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.UserAgentInterceptor;
import com.lanvonex.core.service.ZapiClient;
import com.lanvonex.core.service.ZapiExceptionInterceptor;
import com.lanvonex.core.service.retrofit.WebkitCookieManager;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.service.useragent.UserAgentBuilder;

import java.util.concurrent.TimeUnit;

import dagger.Module;
import dagger.Provides;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {

    @Provides
    OkHttpClient provideOkHttpClient(Application application,
                                     WebkitCookieManager cookieManager,
                                     ZapiExceptionInterceptor zapiExceptionInterceptor,
                                     okhttp3.Interceptor interceptor,
                                     UserAgentBuilder userAgentBuilder) {
        // This will cache up to 10 MB in the application cache directory.
        Cache cache = new Cache(application.getCacheDir(), 10 * 1024 * 1024);

        // Three 10 second durations, then the cache and the cookie manager
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .cache(cache)
                .cookieJar(new okhttp3.JavaNetCookieJar(cookieManager));

        // Interceptors run in the order added, so the user agent is set before
        // zapiExceptionInterceptor and the injected interceptor see the request.
        // interceptors().add and addInterceptor append to the same list.
        httpClient.interceptors().add(new UserAgentInterceptor(userAgentBuilder.getUserAgent()));

        httpClient.addInterceptor(zapiExceptionInterceptor);

        httpClient.addInterceptor(interceptor);

        return httpClient.build();
    }

    @Provides
    okhttp3.Interceptor provideInterceptor() {
        return SharedInstanceHolder.INSTANCE;
    }

    @Provides
    Retrofit provideRetrofit(OkHttpClient okHttpClient, ApiEndpointProvider sessionProvider) {
        // The base URL is read once, when this Retrofit is built, so a later change in
        // ApiEndpointProvider applies only to Retrofit instances built afterwards. Retrofit
        // rejects a base URL whose path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(sessionProvider.getApiUrl().toString())
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    @Provides
    ZapiService2 provideApiService(Retrofit retrofit) {
        return retrofit.create(ZapiService2.class);
    }

    @Provides
    CookieManager provideCookieManager() {
        return CookieManager.getInstance();
    }

    @Provides
    ZapiClient provideServiceClient(OkHttpClient okHttpClient, ApiEndpointProvider sessionProvider) {
        return new ZapiClient(okHttpClient, sessionProvider.getApiUrl().toString());
    }

}
