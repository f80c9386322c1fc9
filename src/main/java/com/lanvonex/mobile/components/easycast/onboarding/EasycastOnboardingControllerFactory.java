/*
 * Dagger factory that builds an EasycastOnboardingController from seven providers. The constructor
 * stores the providers. Each call to get pulls one value from every provider and passes them in
 * the controller's constructor order. create is the static entry point that returns a new factory.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import android.support.v4.app.FragmentManager;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.mobile.cast.CastManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps providers rather than values, so each dependency is resolved again whenever get runs.
 */
public final class EasycastOnboardingControllerFactory implements Factory<EasycastOnboardingController> {
	private final Provider<EasycastFullOnboardingProvider> easycastFullOnboardingProviderProvider;
	private final Provider<CastManager> easycastManagerProvider;
	private final Provider<FragmentManager> fragmentManagerProvider;
	private final Provider<DelayedRunner> onboardingTimerProvider;
	private final Provider<AppPreferences> appPrefsProvider;
	private final Provider<StringProvider> stringProvider;
	private final Provider<AppConfig> variantProvider;
	public EasycastOnboardingControllerFactory(Provider<EasycastFullOnboardingProvider> easycastFullOnboardingProviderProvider, Provider<CastManager> easycastManagerProvider, Provider<FragmentManager> fragmentManagerProvider, Provider<DelayedRunner> onboardingTimerProvider, Provider<AppPreferences> appPrefsProvider, Provider<StringProvider> stringProvider, Provider<AppConfig> variantProvider) {
		// Java asserts run only when assertions are enabled; otherwise a null provider is stored
		// and fails later, inside get.
		assert easycastFullOnboardingProviderProvider != null;
		this.easycastFullOnboardingProviderProvider = easycastFullOnboardingProviderProvider;
		assert easycastManagerProvider != null;
		this.easycastManagerProvider = easycastManagerProvider;
		assert fragmentManagerProvider != null;
		this.fragmentManagerProvider = fragmentManagerProvider;
		assert onboardingTimerProvider != null;
		this.onboardingTimerProvider = onboardingTimerProvider;
		assert appPrefsProvider != null;
		this.appPrefsProvider = appPrefsProvider;
		assert stringProvider != null;
		this.stringProvider = stringProvider;
		assert variantProvider != null;
		this.variantProvider = variantProvider;
	}

	@Override
	public EasycastOnboardingController get() {  
		// Builds a new controller on every call with no caching. Each provider's get is called
		// once, in argument order, and the argument order must match the controller constructor.
		return new EasycastOnboardingController(easycastFullOnboardingProviderProvider.get(), easycastManagerProvider.get(), fragmentManagerProvider.get(), onboardingTimerProvider.get(), appPrefsProvider.get(), stringProvider.get(), variantProvider.get());
	}

	/**
	 * Same as calling the constructor; it exists as a static creation point returning the Factory
	 * type.
	 */
	public static Factory<EasycastOnboardingController> create(Provider<EasycastFullOnboardingProvider> easycastFullOnboardingProviderProvider, Provider<CastManager> easycastManagerProvider, Provider<FragmentManager> fragmentManagerProvider, Provider<DelayedRunner> onboardingTimerProvider, Provider<AppPreferences> appPrefsProvider, Provider<StringProvider> stringProvider, Provider<AppConfig> variantProvider) {  
		return new EasycastOnboardingControllerFactory(easycastFullOnboardingProviderProvider, easycastManagerProvider, fragmentManagerProvider, onboardingTimerProvider, appPrefsProvider, stringProvider, variantProvider);
	}

}
