/*
 * Plugs ConsentDialogPresenter into Dagger's object graph. The constructor stores a members
 * injector and five javax.inject providers. get resolves the providers in the presenter
 * constructor's order, builds the presenter, then runs the members injector on it before returning
 * it. The static create method forwards to the constructor and returns the result typed as the
 * Factory interface.
 */
package com.lanvonex.mobile.components.consent;

import com.lanvonex.core.component.consent.ConsentRepository;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ConsentPresenterFactory implements Factory<ConsentDialogPresenter> {
    /**
     * Applied to each presenter right after its constructor through
     * MembersInjectors.injectMembers, which returns that same instance.
     */
    private final MembersInjector<ConsentDialogPresenter> membersInjector;

    private final javax.inject.Provider<ConsentRepository> consentRepositoryProvider;

    private final javax.inject.Provider<SessionPrefs> sessionPrefsProvider;

    /**
     * Its value becomes the presenter's subscribeOnScheduler, the source of the IO scheduler; the
     * next provider supplies the main scheduler.
     */
    private final javax.inject.Provider<SchedulerProvider> subscribeOnSchedulerProvider;

    private final javax.inject.Provider<ObserveOnScheduler> observeOnSchedulerProvider;

    private final javax.inject.Provider<StringProvider> stringProviderProvider;

    public ConsentPresenterFactory(MembersInjector<ConsentDialogPresenter> membersInjector,
                                   javax.inject.Provider<ConsentRepository> consentRepositoryProvider,
                                   javax.inject.Provider<SessionPrefs> sessionPrefsProvider,
                                   javax.inject.Provider<SchedulerProvider> subscribeOnSchedulerProvider,
                                   javax.inject.Provider<ObserveOnScheduler> observeOnSchedulerProvider,
                                   javax.inject.Provider<StringProvider> stringProviderProvider) {
        // The null checks run only when the JVM has assertions enabled. Otherwise a null argument
        // is stored and fails only when get uses it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert consentRepositoryProvider != null;
        this.consentRepositoryProvider = consentRepositoryProvider;
        assert sessionPrefsProvider != null;
        this.sessionPrefsProvider = sessionPrefsProvider;
        assert subscribeOnSchedulerProvider != null;
        this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
        assert observeOnSchedulerProvider != null;
        this.observeOnSchedulerProvider = observeOnSchedulerProvider;
        assert stringProviderProvider != null;
        this.stringProviderProvider = stringProviderProvider;
    }

    @Override
    public ConsentDialogPresenter get() {
        // Each call resolves all five providers and builds a new presenter, so every caller of get
        // receives its own queue and subscription state.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ConsentDialogPresenter(
                        consentRepositoryProvider.get(),
                        sessionPrefsProvider.get(),
                        subscribeOnSchedulerProvider.get(),
                        observeOnSchedulerProvider.get(),
                        stringProviderProvider.get()));
    }

    /**
     * Takes the same arguments and makes the same checks as the constructor; each call returns a
     * new factory.
     */
    public static Factory<ConsentDialogPresenter> create(
            MembersInjector<ConsentDialogPresenter> membersInjector,
            javax.inject.Provider<ConsentRepository> consentRepositoryProvider,
            javax.inject.Provider<SessionPrefs> sessionPrefsProvider,
            javax.inject.Provider<SchedulerProvider> subscribeOnSchedulerProvider,
            javax.inject.Provider<ObserveOnScheduler> observeOnSchedulerProvider,
            javax.inject.Provider<StringProvider> stringProviderProvider) {
        return new ConsentPresenterFactory(
                membersInjector,
                consentRepositoryProvider,
                sessionPrefsProvider,
                subscribeOnSchedulerProvider,
                observeOnSchedulerProvider,
                stringProviderProvider);
    }
}
