/*
 * Lists the full onboarding pages in display order. The adapter indexes values() by pager
 * position, and the dialog treats the last constant as the final page. Each constant carries the
 * page's image, title, pointer animator, pointer vertical bias, button text and button background
 * resources. It also carries whether the cast icon and its shadows are shown.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import com.bbv.player.R;

public enum OnboardingPage {
	PAGE_1(com.bbv.player.R.drawable.cast_onboarding_swipe, R.string.easycast_onboarding_full_1,
			com.bbv.player.R.animator.swipe_up, 0.5f, R.string.next, com.bbv.player.R.drawable.button_s100_background, true),
	PAGE_2(com.bbv.player.R.drawable.cast_onboarding_tap, R.string.easycast_onboarding_full_2,
	com.bbv.player.R.animator.tap, 0.25f, R.string.usage_budget_warning_dismiss, com.bbv.player.R.drawable.button_background, false);

	final int iconRes;
	final int titleRes;
	final int animatorRes;
	final float pointerBias;
	final int buttonTextRes;
	final int buttonBackgroundRes;
	final boolean showCastIcon;

	OnboardingPage(int iconRes, int titleRes, int animatorRes, float pointerBias, int buttonTextRes, int buttonBackgroundRes, boolean showCastIcon) {
		this.iconRes = iconRes;
		this.titleRes = titleRes;
		this.animatorRes = animatorRes;
		this.pointerBias = pointerBias;
		this.buttonTextRes = buttonTextRes;
		this.buttonBackgroundRes = buttonBackgroundRes;
		this.showCastIcon = showCastIcon;
	}
}
