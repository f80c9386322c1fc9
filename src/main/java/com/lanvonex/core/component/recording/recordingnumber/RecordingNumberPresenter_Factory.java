/*
 * Dagger factory that builds a new RecordingNumberPresenter on every get call. It keeps one
 * Provider per constructor argument and asks each for a value at creation time. It then runs the
 * members injector over the new instance before returning it.
 */
package com.lanvonex.core.component.recording.recordingnumber;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import javax.inject.Provider;

public final class RecordingNumberPresenter_Factory implements Factory<RecordingNumberPresenter> {
	/**
	 * Applies any field or method injection to the presenter after it is constructed.
	 */
	private final MembersInjector<RecordingNumberPresenter> presenterMembersInjector;
	private final Provider<RecordingNumberRepository> repositoryProvider;
	private final Provider<SchedulerProvider> subscribeOnSchedulerProvider;
	private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;
	private final Provider<StringProvider> stringProviderProvider;

	@Override
	public RecordingNumberPresenter get() {
		return createPresenter();
	}

	public RecordingNumberPresenter_Factory(MembersInjector<RecordingNumberPresenter> presenterMembersInjector, Provider<RecordingNumberRepository> repositoryProvider, Provider<SchedulerProvider> subscribeOnSchedulerProvider , Provider<ObserveOnScheduler> observeOnSchedulerProvider , Provider<StringProvider> stringProviderProvider) {
		// These asserts reject null providers only when Java assertions are enabled. Otherwise a
		// null is stored and fails with an exception at get time.
		assert presenterMembersInjector != null;
		this.presenterMembersInjector = presenterMembersInjector;
		assert repositoryProvider != null;
		this.repositoryProvider = repositoryProvider;
		assert subscribeOnSchedulerProvider != null;
		this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
		assert observeOnSchedulerProvider != null;
		this.observeOnSchedulerProvider = observeOnSchedulerProvider;
		assert stringProviderProvider != null;
		this.stringProviderProvider = stringProviderProvider;
	}

	public RecordingNumberPresenter createPresenter() {
		// Each call queries every provider again; whether the same dependencies come back depends
		// on those providers.
		return MembersInjectors.injectMembers(presenterMembersInjector, new RecordingNumberPresenter(repositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get(), stringProviderProvider.get()));
	}

	/**
	 * Static entry point that takes the providers in the constructor's argument order.
	 */
	public static Factory<RecordingNumberPresenter> create(MembersInjector<RecordingNumberPresenter> presenterMembersInjector, Provider<RecordingNumberRepository> repositoryProvider, Provider<SchedulerProvider> subscribeOnSchedulerProvider, Provider<ObserveOnScheduler> observeOnSchedulerProvider, Provider<StringProvider> stringProviderProvider) {
		return new RecordingNumberPresenter_Factory(presenterMembersInjector, repositoryProvider, subscribeOnSchedulerProvider,observeOnSchedulerProvider,stringProviderProvider);
	}
}
