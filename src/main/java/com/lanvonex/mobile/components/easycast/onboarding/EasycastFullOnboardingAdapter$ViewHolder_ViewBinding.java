/*
 * ButterKnife binding for an onboarding page ViewHolder. The constructor finds the page's image,
 * text, pointer, OK button, indicator row, cast icon and two shadow views in the inflated page and
 * stores them in the holder. It then sets debounced click listeners on okButton and skipButton
 * that call onOkButtonClicked and onSkipButtonClicked. unbind clears every stored field and both
 * listeners, and can run only once per binding.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bbv.player.R;

public class EasycastFullOnboardingAdapter$ViewHolder_ViewBinding implements Unbinder {
	private EasycastFullOnboardingAdapter.ViewHolder target;

	private View okButtonView;
	private View skipButtonView;

	public EasycastFullOnboardingAdapter$ViewHolder_ViewBinding(final EasycastFullOnboardingAdapter.ViewHolder target,
			View source) {
		this.target = target;

		View view;
		target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
		target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
		target.pointerView = Utils.findRequiredView(source, R.id.pointer, "field 'pointerView'");
		// The okButton view is looked up once. It is cast to Button for the holder's field and
		// also kept untyped in okButtonView so unbind can remove its click listener.
		view = Utils.findRequiredView(source, R.id.okButton, "field 'okButton' and method 'onOkButtonClicked'");
		target.okButton = Utils.castView(view, R.id.okButton, "field 'okButton'", Button.class);
		okButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onOkButtonClicked();
			}
		});
		target.indicatorsContainer = Utils.findRequiredViewAsType(source, R.id.indicators, "field 'indicatorsContainer'",
				LinearLayout.class);
		target.castIcon = Utils.findRequiredViewAsType(source, R.id.castIcon, "field 'castIcon'", ImageView.class);
		target.castIconShadow1 = Utils.findRequiredView(source, R.id.castShadow1, "field 'castIconShadow1'");
		target.castIconShadow2 = Utils.findRequiredView(source, R.id.castShadow2, "field 'castIconShadow2'");
		// skipButton has no field in the holder; only its click listener and the skipButtonView
		// reference used by unbind are kept.
		view = Utils.findRequiredView(source, R.id.skipButton, "method 'onSkipButtonClicked'");
		skipButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onSkipButtonClicked();
			}
		});
	}

	@Override
	public void unbind() {
		EasycastFullOnboardingAdapter.ViewHolder target = this.target;
		// target doubles as the bound flag: null means unbind already ran, so a second call throws
		// instead of clearing fields twice.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.imageView = null;
		target.textView = null;
		target.pointerView = null;
		target.okButton = null;
		target.indicatorsContainer = null;
		target.castIcon = null;
		target.castIconShadow1 = null;
		target.castIconShadow2 = null;

		okButtonView.setOnClickListener(null);
		okButtonView = null;
		skipButtonView.setOnClickListener(null);
		skipButtonView = null;
	}
}
