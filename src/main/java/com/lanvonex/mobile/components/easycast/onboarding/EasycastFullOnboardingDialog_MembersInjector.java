/*
 * Sets the onboarding dialog's adapter field to a DoubleCheck lazy over the adapter provider. The
 * adapter is created on the first adapter.get(), and that same instance is returned afterwards. A
 * null dialog is rejected with NullPointerException. Each injection makes a new lazy.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class EasycastFullOnboardingDialog_MembersInjector implements MembersInjector<EasycastFullOnboardingDialog> {
	private final Provider<EasycastFullOnboardingAdapter> adapterProvider;

	public EasycastFullOnboardingDialog_MembersInjector(Provider<EasycastFullOnboardingAdapter> adapterProvider) {
		assert adapterProvider != null;
		this.adapterProvider = adapterProvider;
	}

	public static MembersInjector<EasycastFullOnboardingDialog> create(Provider<EasycastFullOnboardingAdapter> adapterProvider) {
		return new EasycastFullOnboardingDialog_MembersInjector(adapterProvider);
	}

	@Override
	public void injectMembers(EasycastFullOnboardingDialog instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.adapter = DoubleCheck.lazy(adapterProvider);
	}
}
