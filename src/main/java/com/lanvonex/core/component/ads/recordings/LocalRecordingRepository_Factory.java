/*
 * Dagger Factory for LocalRecordingRepository: get() pulls the data source, both scheduler holders
 * and SessionPrefs from their providers and builds a new repository, and create is a static
 * shortcut to the constructor. Each new repository has its own cached list and recorder id,
 * starting empty and at -1, so separate instances do not share refreshed data.
 */
package com.lanvonex.core.component.ads.recordings;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalRecordingRepository_Factory implements
		Factory<LocalRecordingRepository> {
	private final Provider<LocalRecordingDataSource> dataSourceProvider;
	private final Provider<SchedulerProvider> subscribeOnSchedulerProvider;
	private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;
	private final Provider<SessionPrefs> sessionPrefsProvider;

	public LocalRecordingRepository_Factory(
			Provider<LocalRecordingDataSource> dataSourceProvider,
			Provider<SchedulerProvider> subscribeOnSchedulerProvider,
			Provider<ObserveOnScheduler> observeOnSchedulerProvider,
			Provider<SessionPrefs> sessionPrefsProvider) {
		// Checked only with assertions enabled; otherwise a null provider fails on the first
		// get().
		assert dataSourceProvider != null;
		this.dataSourceProvider = dataSourceProvider;
		assert subscribeOnSchedulerProvider != null;
		this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
		assert observeOnSchedulerProvider != null;
		this.observeOnSchedulerProvider = observeOnSchedulerProvider;
		assert sessionPrefsProvider != null;
		this.sessionPrefsProvider = sessionPrefsProvider;
	}

	@Override
	public LocalRecordingRepository get() {
		// Argument order must match the constructor: data source, subscribe-on scheduler,
		// observe-on scheduler, session prefs.
		return new LocalRecordingRepository(
				dataSourceProvider.get(),
				subscribeOnSchedulerProvider.get(),
				observeOnSchedulerProvider.get(),
				sessionPrefsProvider.get());
	}

	public static Factory<LocalRecordingRepository> create(
			Provider<LocalRecordingDataSource> dataSourceProvider,
			Provider<SchedulerProvider> subscribeOnSchedulerProvider,
			Provider<ObserveOnScheduler> observeOnSchedulerProvider,
			Provider<SessionPrefs> sessionPrefsProvider) {
		return new LocalRecordingRepository_Factory(
				dataSourceProvider,
				subscribeOnSchedulerProvider,
				observeOnSchedulerProvider,
				sessionPrefsProvider);
	}
}
