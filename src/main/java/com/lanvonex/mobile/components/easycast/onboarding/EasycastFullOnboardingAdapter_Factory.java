package com.lanvonex.mobile.components.easycast.onboarding;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanvonex.mobile.cast.menu.CastMenuController;

import javax.inject.Provider;

/**
 * Dagger factory that builds the onboarding adapter from context, inflater and cast component
 * providers.
 */
public final class EasycastFullOnboardingAdapter_Factory implements Factory<EasycastFullOnboardingAdapter> {
	private final MembersInjector<EasycastFullOnboardingAdapter> membersInjector;
	private final Provider<Context> contextProvider;
	private final Provider<LayoutInflater> inflaterProvider;
	private final Provider<CastMenuController> castProvider;

	public EasycastFullOnboardingAdapter_Factory(
			MembersInjector<EasycastFullOnboardingAdapter> membersInjector,
			Provider<Context> contextProvider,
			Provider<LayoutInflater> inflaterProvider,
			Provider<CastMenuController> castProvider) {
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert inflaterProvider != null;
		this.inflaterProvider = inflaterProvider;
		assert castProvider != null;
		this.castProvider = castProvider;
	}

	@Override
	public EasycastFullOnboardingAdapter get() {
		// Each get builds a new adapter with freshly provided dependencies, then runs member
		// injection.
		return MembersInjectors.injectMembers(membersInjector, new EasycastFullOnboardingAdapter(contextProvider.get(), inflaterProvider.get(), castProvider.get()));
	}

	public static Factory<EasycastFullOnboardingAdapter> create(
			MembersInjector<EasycastFullOnboardingAdapter> membersInjector,
			Provider<Context> contextProvider,
			Provider<LayoutInflater> inflaterProvider,
			Provider<CastMenuController> castProvider) {
		return new EasycastFullOnboardingAdapter_Factory(membersInjector, contextProvider, inflaterProvider, castProvider);
	}
}
