/*
 * Assigns CarouselAdapter's four injected fields from their providers, with one get per field on
 * each call. The constructor and the static create method take the providers in the same order:
 * session prefs, session service, view holder factory, tracking. The adapter constructor reads
 * sessionPrefs right after its inject call, so that field must be filled by then.
 */
package com.lanvonex.mobile.adapter;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.tracking.TeaserTracking;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarouselAdapter_MembersInjector implements MembersInjector<CarouselAdapter> {
    public CarouselAdapter_MembersInjector(
            Provider<SessionPrefs> sessionPrefsProvider,
            Provider<SessionService> zapiInterfaceProvider,
            Provider<ViewHolderFactory> viewHolderFactoryProvider,
            Provider<TeaserTracking> trackingHelperProvider) {  
        assert sessionPrefsProvider != null;
        this.sessionPrefsProvider = sessionPrefsProvider;
        assert zapiInterfaceProvider != null;
        this.zapiInterfaceProvider = zapiInterfaceProvider;
        assert viewHolderFactoryProvider != null;
        this.viewHolderFactoryProvider = viewHolderFactoryProvider;
        assert trackingHelperProvider != null;
        this.trackingHelperProvider = trackingHelperProvider;
    }

    @Override public void injectMembers(CarouselAdapter instance) {  
        // A null target fails here with an explicit message instead of at the first field
        // assignment.
        if (instance == null) {    
            throw new NullPointerException("Cannot inject members into a null reference");  
        }  
        // Every call fetches from the providers again, so each adapter receives whatever instance
        // the provider yields at that time.
        instance.sessionPrefs = sessionPrefsProvider.get();  
        instance.zapiInterface = zapiInterfaceProvider.get();  
        instance.viewHolderFactory = viewHolderFactoryProvider.get();  
        instance.trackingHelper = trackingHelperProvider.get();
    }

    public static MembersInjector<CarouselAdapter> create(
            Provider<SessionPrefs> sessionPrefsProvider,
            Provider<SessionService> zapiInterfaceProvider,
            Provider<ViewHolderFactory> viewHolderFactoryProvider,
            Provider<TeaserTracking> trackingHelperProvider) {   
        return new CarouselAdapter_MembersInjector(sessionPrefsProvider, zapiInterfaceProvider, viewHolderFactoryProvider, trackingHelperProvider); 
    }

    private final Provider<SessionPrefs> sessionPrefsProvider;

    private final Provider<SessionService> zapiInterfaceProvider;

    private final Provider<ViewHolderFactory> viewHolderFactoryProvider;

    private final Provider<TeaserTracking> trackingHelperProvider;
}
