/*
 * Dagger factory that builds a LoadHubUseCase from a repository provider and a scheduler provider,
 * then runs member injection on it. Each get or newInstance call asks both providers again and
 * returns a new use case. The providers decide whether the dependencies are shared.
 */
package com.lanvonex.core.component.hub.hubpage;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.lanvonex.core.component.hub.HubPageRepository;
import com.lanvonex.core.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class LoadHubUseCaseFactory implements Factory {
    private final MembersInjector<LoadHubUseCase> membersInjector;
    private final Provider<HubPageRepository> hubRepositoryProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    @Override
    public Object get() {
        return this.newInstance();
    }

    public LoadHubUseCaseFactory(MembersInjector<LoadHubUseCase> membersInjector, Provider<HubPageRepository> hubRepositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
        // These null checks run only when assertions are enabled with -ea. Otherwise a null
        // argument is stored and fails later, when newInstance is called.
        assert membersInjector != null;

        this.membersInjector = membersInjector;
        assert hubRepositoryProvider != null;

        this.hubRepositoryProvider = hubRepositoryProvider;
        assert schedulerProvider != null;

        this.schedulerProvider = schedulerProvider;
    }

    public LoadHubUseCase newInstance() {
        // The constructor dependencies are supplied first, and member injection then runs on the
        // finished object before it is returned.
        return MembersInjectors.injectMembers(this.membersInjector, new LoadHubUseCase(this.hubRepositoryProvider.get(), this.schedulerProvider.get()));
    }

    public static Factory<LoadHubUseCase> create(MembersInjector<LoadHubUseCase> membersInjector, Provider<HubPageRepository> hubRepositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new LoadHubUseCaseFactory(membersInjector, hubRepositoryProvider, schedulerProvider);
    }
}
