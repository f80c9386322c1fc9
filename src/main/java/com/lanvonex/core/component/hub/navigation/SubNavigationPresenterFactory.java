/*
 * Builds SubNavigationPresenter instances for dependency injection. Each get or create call takes
 * current values from the three providers and constructs a new presenter, so no instance is
 * shared.
 */
package com.lanvonex.core.component.hub.navigation;

import dagger.internal.Factory;

import com.lanvonex.core.component.hub.hubpage.LoadHubUseCase;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class SubNavigationPresenterFactory implements Factory<SubNavigationPresenter> {
    private final Provider<LoadHubUseCase> loadHubUseCase;
    private final Provider<SchedulerProvider> subscribeOnScheduler;
    private final Provider<ObserveOnScheduler> observeOnScheduler;

    @Override
    public SubNavigationPresenter get() {
        return create();
    }

    /**
     * The asserts check the providers only when assertions are enabled; otherwise a null provider
     * fails when create calls it.
     */
    public SubNavigationPresenterFactory(Provider<LoadHubUseCase> loadHubUseCase, Provider<SchedulerProvider> subscribeOnScheduler, Provider<ObserveOnScheduler> observeOnScheduler) {
        assert loadHubUseCase != null;
        this.loadHubUseCase = loadHubUseCase;
        assert subscribeOnScheduler != null;
        this.subscribeOnScheduler = subscribeOnScheduler;
        assert observeOnScheduler != null;
        this.observeOnScheduler = observeOnScheduler;
    }

    public SubNavigationPresenter create() {
        return new SubNavigationPresenter(this.loadHubUseCase.get(), this.subscribeOnScheduler.get(), this.observeOnScheduler.get());
    }

    /**
     * Static entry point that wraps the providers in a factory without building a presenter yet.
     */
    public static Factory<SubNavigationPresenter> create(Provider<LoadHubUseCase> loadHubUseCase, Provider<SchedulerProvider> subscribeOnScheduler, Provider<ObserveOnScheduler> observeOnScheduler) {
        return new SubNavigationPresenterFactory(loadHubUseCase, subscribeOnScheduler, observeOnScheduler);
    }
}
