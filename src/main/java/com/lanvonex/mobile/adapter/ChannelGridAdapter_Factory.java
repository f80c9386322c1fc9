/*
 * Builds a new ChannelGridAdapter on each get and runs the members injector on it before returning
 * it. create wraps a given injector in a new factory.
 */
package com.lanvonex.mobile.adapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChannelGridAdapter_Factory implements Factory {
    private final MembersInjector<ChannelGridAdapter> adapterProvider;

    @Override
    public Object get() {
        return createAdapter();
    }

    public ChannelGridAdapter_Factory(MembersInjector<ChannelGridAdapter> adapterProvider) {
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    public ChannelGridAdapter createAdapter() {
        return MembersInjectors.injectMembers(adapterProvider, new ChannelGridAdapter());
    }

    public static Factory<ChannelGridAdapter> create(MembersInjector<ChannelGridAdapter> adapterProvider) {
        return new ChannelGridAdapter_Factory(adapterProvider);
    }
}
