/*
 * Creates a GenderSpinnerAdapter from a context supplied by the provider, then runs the members
 * injector on it before returning it. Each get builds a new adapter and asks the provider for the
 * context again.
 */
package com.lanvonex.mobile.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GenderSpinnerAdapter_Factory implements Factory {
    private final MembersInjector<GenderSpinnerAdapter> adapterProvider;

    private final Provider<Context> contextProvider;

    @Override
    public Object get() {
        return createAdapter();
    }

    public GenderSpinnerAdapter_Factory(
            MembersInjector<GenderSpinnerAdapter> adapterProvider,
            Provider<Context> contextProvider) {  
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public GenderSpinnerAdapter createAdapter() {
        // The context is needed before injection runs, because the adapter constructor reads
        // resources from it.
        return MembersInjectors.injectMembers(adapterProvider, new GenderSpinnerAdapter(contextProvider.get()));
    }

    public static Factory<GenderSpinnerAdapter> create(
            MembersInjector<GenderSpinnerAdapter> adapterProvider,
            Provider<Context> contextProvider) {   
        return new GenderSpinnerAdapter_Factory(adapterProvider, contextProvider); 
    }
}
