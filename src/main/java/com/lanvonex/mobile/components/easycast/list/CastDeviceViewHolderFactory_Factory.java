package com.lanvonex.mobile.components.easycast.list;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that builds a CastDeviceViewHolderFactory from a holder castDeviceViewHolderProvider and then runs
 * member injection.
 */
public final class CastDeviceViewHolderFactory_Factory implements Factory<CastDeviceViewHolderFactory> {
	private final MembersInjector<CastDeviceViewHolderFactory> membersInjector;
	private final Provider<CastDeviceViewHolder> castDeviceViewHolderProvider;

	public CastDeviceViewHolderFactory_Factory(
			MembersInjector<CastDeviceViewHolderFactory> membersInjector,
			Provider<CastDeviceViewHolder> castDeviceViewHolderProvider) {
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert castDeviceViewHolderProvider != null;
		this.castDeviceViewHolderProvider = castDeviceViewHolderProvider;
	}

	@Override
	public CastDeviceViewHolderFactory get() {
		// The castDeviceViewHolderProvider itself is passed on, not one instance, so the factory can create a fresh
		// holder on each call.
		return MembersInjectors.injectMembers(membersInjector, new CastDeviceViewHolderFactory(castDeviceViewHolderProvider));
	}

	public static Factory<CastDeviceViewHolderFactory> create(
			MembersInjector<CastDeviceViewHolderFactory> membersInjector,
			Provider<CastDeviceViewHolder> castDeviceViewHolderProvider) {
		return new CastDeviceViewHolderFactory_Factory(membersInjector, castDeviceViewHolderProvider);
	}
}
