/*
 * Returns a new CastOnboardingDialogFragment or a new EasycastFullOnboardingDialog on every call,
 * keeping no state.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

public class EasycastFullOnboardingProvider {

	EasycastFullOnboardingProvider() {
	}

	CastOnboardingDialogFragment provideHelper() {
		return new CastOnboardingDialogFragment();
	}

	EasycastFullOnboardingDialog provideDialog() {
		return new EasycastFullOnboardingDialog();
	}
}
