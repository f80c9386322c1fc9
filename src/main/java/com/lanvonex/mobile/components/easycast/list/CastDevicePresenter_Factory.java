/*
 * Dagger factory for CastDevicePresenter. Each get() builds a new presenter with a StringProvider
 * taken from the provider at that moment, then runs member injection on it before returning it.
 * create only wraps the two providers. The constructor's non-null asserts run only when Java
 * assertions are enabled.
 */
package com.lanvonex.mobile.components.easycast.list;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.lanvonex.core.provider.StringProvider;

import javax.inject.Provider;

public final class CastDevicePresenter_Factory implements Factory<CastDevicePresenter> {
	private final MembersInjector<CastDevicePresenter> membersInjector;
	private final Provider<StringProvider> provider;

	public CastDevicePresenter_Factory(
			MembersInjector<CastDevicePresenter> membersInjector,
			Provider<StringProvider> provider) {
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert provider != null;
		this.provider = provider;
	}

	@Override
	public CastDevicePresenter get() {
		return MembersInjectors.injectMembers(membersInjector, new CastDevicePresenter(provider.get()));
	}

	public static Factory<CastDevicePresenter> create(
			MembersInjector<CastDevicePresenter> membersInjector,
			Provider<StringProvider> provider) {
		return new CastDevicePresenter_Factory(membersInjector, provider);
	}
}
