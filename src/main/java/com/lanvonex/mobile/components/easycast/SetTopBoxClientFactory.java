/*
 * Dagger factory for SetTopBoxClient. Each get call builds a new client from the current values of
 * the OkHttpClient and Clock providers.
 */
package com.lanvonex.mobile.components.easycast;

import com.lanvonex.core.provider.Clock;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SetTopBoxClientFactory implements Factory<SetTopBoxClient> {

    private final Provider<OkHttpClient> httpClientProvider;

    private final Provider<Clock> clockProvider;

    /**
     * These asserts reject null providers only when Java assertions are enabled.
     */
    public SetTopBoxClientFactory(Provider<OkHttpClient> httpClientProvider, Provider<Clock> clockProvider) {
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
        assert clockProvider != null;
        this.clockProvider = clockProvider;
    }

    @Override
    public SetTopBoxClient get() {
        return new SetTopBoxClient(httpClientProvider.get(), clockProvider.get());
    }

    public static Factory<SetTopBoxClient> create(Provider<OkHttpClient> httpClientProvider, Provider<Clock> clockProvider) {
        return new SetTopBoxClientFactory(httpClientProvider, clockProvider);
    }

}
