/*
 * Creates an AdPresenter from four providers and fetches each dependency again on every get. Each
 * call therefore yields a separate presenter with its own view and subscription. The constructor
 * and the static create method take the providers in the presenter's constructor order: session
 * prefs, ad service, subscribe scheduler, observe scheduler.
 */
package com.lanvonex.mobile.ads;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.retrofit.ZapiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdPresenterFactory implements Factory {
    private final Provider<SessionPrefs> sessionPrefsProvider;

    private final Provider<ZapiService2> zapiInterfaceProvider;

    private final Provider<SchedulerProvider> subscribeSchedulerProvider;

    private final Provider<ObserveOnScheduler> observeSchedulerProvider;

    @Override
    public Object get() {
        return createPresenter();
    }

    public AdPresenterFactory(
            Provider<SessionPrefs> sessionPrefsProvider,
            Provider<ZapiService2> zapiInterfaceProvider,
            Provider<SchedulerProvider> subscribeSchedulerProvider,
            Provider<ObserveOnScheduler> observeSchedulerProvider) {  
        assert sessionPrefsProvider != null;
        this.sessionPrefsProvider = sessionPrefsProvider;
        assert zapiInterfaceProvider != null;
        this.zapiInterfaceProvider = zapiInterfaceProvider;
        assert subscribeSchedulerProvider != null;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        assert observeSchedulerProvider != null;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    public AdPresenter createPresenter() {    
        // Each argument has its own type, so a misordered call fails to compile instead of mixing
        // up the schedulers.
        return new AdPresenter(
                sessionPrefsProvider.get(), zapiInterfaceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());  
    }

    public static Factory<AdPresenter> create(
            Provider<SessionPrefs> sessionPrefsProvider,
            Provider<ZapiService2> zapiInterfaceProvider,
            Provider<SchedulerProvider> subscribeSchedulerProvider,
            Provider<ObserveOnScheduler> observeSchedulerProvider) {   
        return new AdPresenterFactory(sessionPrefsProvider, zapiInterfaceProvider, subscribeSchedulerProvider, observeSchedulerProvider); 
    }
}
