package com.lanvonex.core.di.app;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Singleton reached through INSTANCE; the private constructor keeps a second instance from being
 * created.
 */
public final class SharedInstanceHolder implements Interceptor {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();

    // Prevent the class from being instantiated from outside this class
    private SharedInstanceHolder() {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
