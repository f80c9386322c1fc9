/*
 * Supplies a CarouselAdapterFactory for injection. Each get builds a new factory from whatever
 * fragment the provider returns at that moment; the static create method wraps a provider in this
 * class.
 */
package com.lanvonex.mobile.adapter;

import com.lanvonex.core.fragment.BaseFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarouselAdapterFactoryProvider implements Factory {
    private final Provider<BaseFragment> fragmentProvider;

    @Override
    public Object get() {
        return createFactory();
    }

    public CarouselAdapterFactoryProvider(Provider<BaseFragment> fragmentProvider) {
        assert fragmentProvider != null;
        this.fragmentProvider = fragmentProvider;
    }

    public CarouselAdapterFactory createFactory() {
        return new CarouselAdapterFactory(fragmentProvider.get());
    }

    public static Factory<CarouselAdapterFactory> create(Provider<BaseFragment> fragmentProvider) {
        return new CarouselAdapterFactoryProvider(fragmentProvider);
    }
}
