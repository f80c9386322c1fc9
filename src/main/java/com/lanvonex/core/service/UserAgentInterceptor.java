/*
 * OkHttp interceptor that adds a JSON Accept header and a fixed User-Agent to every outgoing
 * request before passing it on.
 */
package com.lanvonex.core.service;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {

    private String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        // addHeader appends, so any Accept or User-Agent already on the request is kept beside the
        // new one.
        Request requestWithUserAgent = originalRequest.newBuilder()
            .addHeader("Accept", "application/json")
            .addHeader("User-Agent", userAgent)
            .build();
        return chain.proceed(requestWithUserAgent);
    }
}
