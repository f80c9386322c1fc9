/*
 * Dagger factory whose create always returns one shared instance. get() still builds a new
 * EasycastFullOnboardingProvider on every call.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import dagger.internal.Factory;

public final class EasycastFullOnboardingProvider_Factory implements Factory<EasycastFullOnboardingProvider> {
	private static final EasycastFullOnboardingProvider_Factory INSTANCE = new EasycastFullOnboardingProvider_Factory();

	@Override
	public EasycastFullOnboardingProvider get() {
		return new EasycastFullOnboardingProvider();
	}

	public static Factory<EasycastFullOnboardingProvider> create() {
		return INSTANCE;
	}
}
