/*
 * Dagger Factory for LocalRecordingDataSource: get() asks both providers for their current values
 * and builds a new data source, and create is a static shortcut to the constructor.
 */
package com.lanvonex.core.component.ads.recordings;

import com.lanvonex.core.service.retrofit.ZapiResponseTransformer;
import com.lanvonex.core.service.retrofit.ZapiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalRecordingDataSource_Factory implements
		Factory<LocalRecordingDataSource> {
	private final Provider<ZapiService2> zapiInterfaceProvider;
	private final Provider<ZapiResponseTransformer> zapiErrorHandlerProvider;

	public LocalRecordingDataSource_Factory(
			Provider<ZapiService2> zapiInterfaceProvider,
			Provider<ZapiResponseTransformer> zapiErrorHandlerProvider) {
		// These asserts run only with assertions enabled; without them a null provider shows up
		// only when get() calls it.
		assert zapiInterfaceProvider != null;
		this.zapiInterfaceProvider = zapiInterfaceProvider;
		assert zapiErrorHandlerProvider != null;
		this.zapiErrorHandlerProvider = zapiErrorHandlerProvider;
	}

	@Override
	public LocalRecordingDataSource get() {
		// The arguments follow the constructor order: service first, error handler second.
		return new LocalRecordingDataSource(
				zapiInterfaceProvider.get(),
				zapiErrorHandlerProvider.get());
	}

	public static Factory<LocalRecordingDataSource> create(
			Provider<ZapiService2> zapiInterfaceProvider,
			Provider<ZapiResponseTransformer> zapiErrorHandlerProvider) {
		return new LocalRecordingDataSource_Factory(
				zapiInterfaceProvider,
				zapiErrorHandlerProvider);
	}
}
