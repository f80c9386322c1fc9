/*
 * ButterKnife binding for the onboarding dialog. It finds the required viewPager in the dialog's
 * view and reads space_normal as whole pixels into normalSpace. unbind clears only viewPager.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;

public class EasycastFullOnboardingDialog_ViewBinding implements Unbinder {
	private EasycastFullOnboardingDialog target;

	public EasycastFullOnboardingDialog_ViewBinding(final EasycastFullOnboardingDialog target, View source) {
		this.target = target;

		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
		target.normalSpace = source.getContext().getResources().getDimensionPixelSize(R.dimen.space_normal);
	}

	@Override
	public void unbind() {
		EasycastFullOnboardingDialog target = this.target;
		// A second unbind throws, because target was set to null by the first.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.viewPager = null;
	}
}
