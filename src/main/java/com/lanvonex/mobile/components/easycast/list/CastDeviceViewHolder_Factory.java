/*
 * Dagger factory for CastDeviceViewHolder. Each get() takes a Context and a CastDevicePresenter
 * from their providers, builds a new holder with them and runs member injection before returning
 * it.
 */
package com.lanvonex.mobile.components.easycast.list;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import android.content.Context;

import javax.inject.Provider;

public final class CastDeviceViewHolder_Factory implements Factory<CastDeviceViewHolder> {
	private final MembersInjector<CastDeviceViewHolder> membersInjector;
	private final Provider<Context> contextProvider;
	private final Provider<CastDevicePresenter> presenterProvider;

	/**
	 * The asserts reject null providers only when Java assertions are enabled; otherwise a null
	 * provider fails later, at the first get().
	 */
	public CastDeviceViewHolder_Factory(MembersInjector<CastDeviceViewHolder> membersInjector, Provider<Context> contextProvider, Provider<CastDevicePresenter> presenterProvider) {
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	@Override
	public CastDeviceViewHolder get() {
		// The holder's constructor calls presenter.attachView with itself. So by the time get()
		// returns, the presenter has already been handed this new holder as its view.
		return MembersInjectors.injectMembers(membersInjector, new CastDeviceViewHolder(contextProvider.get(), presenterProvider.get()));
	}

	public static Factory<CastDeviceViewHolder> create(MembersInjector<CastDeviceViewHolder> membersInjector, Provider<Context> contextProvider, Provider<CastDevicePresenter> presenterProvider) {
		return new CastDeviceViewHolder_Factory(membersInjector, contextProvider, presenterProvider);
	}
}
