/*
 * OkHttp interceptor that passes successful responses through unchanged. For any non-2xx status it
 * throws whatever the mapper builds from the response instead of returning it, so later code only
 * sees successful responses.
 */
package com.lanvonex.core.service;

import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ZapiExceptionInterceptor implements Interceptor {
    private final ZapiExceptionMapper zapiExceptionFactory;

    public ZapiExceptionInterceptor(ZapiExceptionMapper zapiExceptionFactory) {
        this.zapiExceptionFactory = zapiExceptionFactory;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            throw this.zapiExceptionFactory.map(response);
        }
        return response;
    }
}
