/*
 * Dagger Factory for AdsRepository: each get() builds a new repository around the AdsDataSource
 * the provider returns then, and create wraps the constructor.
 */
package com.lanvonex.core.component.ads.recordings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsRepository_Factory implements Factory<AdsRepository> {
	private final Provider<AdsDataSource> adsDataSourceProvider;

	public AdsRepository_Factory(Provider<AdsDataSource> adsDataSourceProvider) {
		// The null check runs only when the JVM has assertions enabled.
		assert adsDataSourceProvider != null;
		this.adsDataSourceProvider = adsDataSourceProvider;
	}

	@Override
	public AdsRepository get() {
		return new AdsRepository(adsDataSourceProvider.get());
	}

	public static Factory<AdsRepository> create(
			Provider<AdsDataSource> adsDataSourceProvider) {
		return new AdsRepository_Factory(adsDataSourceProvider);
	}
}
