/*
 * Dagger Factory for AdsDataSource: every get() builds a new instance with the service the
 * provider returns at that moment, and create is a static shortcut to the constructor.
 */
package com.lanvonex.core.component.ads.recordings;

import com.lanvonex.core.service.retrofit.ZapiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsDataSource_Factory implements Factory<AdsDataSource> {
	private final Provider<ZapiService2> zapiInterfaceProvider;

	public AdsDataSource_Factory(Provider<ZapiService2> zapiInterfaceProvider) {
		// Runs only when assertions are enabled.
		assert zapiInterfaceProvider != null;
		this.zapiInterfaceProvider = zapiInterfaceProvider;
	}

	@Override
	public AdsDataSource get() {
		return new AdsDataSource(zapiInterfaceProvider.get());
	}

	public static Factory<AdsDataSource> create(
			Provider<ZapiService2> zapiInterfaceProvider) {
		return new AdsDataSource_Factory(zapiInterfaceProvider);
	}
}
