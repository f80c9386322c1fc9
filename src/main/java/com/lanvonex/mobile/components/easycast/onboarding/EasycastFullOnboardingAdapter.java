/*
 * Pager adapter for the full-screen cast onboarding, with one page per OnboardingPage constant in
 * declaration order. instantiateItem inflates a page and fills it from its constant. It also
 * builds the page's pointer animation and a row of page indicators, and stores the animation by
 * position. startPageAnimation cancels every stored animation and starts the one for the chosen
 * page. finishUpdate tells the listener once that all pages exist, and notifyDataSetChanged allows
 * that notice to fire again.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bbv.player.R;
import com.lanvonex.mobile.cast.menu.CastMenuController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EasycastFullOnboardingAdapter extends PagerAdapter {

	private final Context context;
	private final LayoutInflater inflater;
	private final CastMenuController castComponent;

	private EasycastFullOnboardingAdapterListener listener;

	@SuppressLint("UseSparseArrays")
	private Map<Integer, Animator> animators = new HashMap<>();

	/**
	 * True once onPagesInstantiated has fired. notifyDataSetChanged clears it so the notice fires
	 * again after the pages are rebuilt.
	 */
	private boolean notified = false;

	EasycastFullOnboardingAdapter(final Context context, final LayoutInflater inflater, final CastMenuController castComponent) {
		this.context = context;
		this.inflater = inflater;
		this.castComponent = castComponent;
	}

	public void setListener(final EasycastFullOnboardingAdapterListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return OnboardingPage.values().length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ViewHolder viewHolder = new ViewHolder(container);

		OnboardingPage onboardingPage = OnboardingPage.values()[position];

		viewHolder.imageView.setImageResource(onboardingPage.iconRes);
		viewHolder.textView.setText(onboardingPage.titleRes);
		viewHolder.okButton.setText(onboardingPage.buttonTextRes);
		viewHolder.okButton.setBackgroundResource(onboardingPage.buttonBackgroundRes);

		int castIconVisibility = onboardingPage.showCastIcon ? View.VISIBLE : View.GONE;
		// The drawable comes from the cast config's theme even on pages whose showCastIcon is
		// false. Visibility alone decides whether the icon and both shadows appear.
		viewHolder.castIcon.setImageResource(castComponent.getCastConfig().getTheme().getCastIcon().getDrawableRes());
		viewHolder.castIcon.setVisibility(castIconVisibility);
		viewHolder.castIconShadow1.setVisibility(castIconVisibility);
		viewHolder.castIconShadow2.setVisibility(castIconVisibility);

		configurePointer(viewHolder.pointerView, position, onboardingPage.animatorRes, onboardingPage.pointerBias);

		// Each page gets its own row with one indicator per page, and only the indicator at this
		// page's position is selected. For example, with two pages, the row on page 1 has its
		// second indicator selected.
		for (int i = 0; i < getCount(); i++) {
			View indicator = inflater.inflate(R.layout.cast_full_onboarding_page_indicator, viewHolder.indicatorsContainer, false);
			indicator.setSelected(i == position);
			viewHolder.indicatorsContainer.addView(indicator);
		}

		container.addView(viewHolder.rootView);
		return viewHolder.rootView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);

		if (listener == null) {
			return;
		}
		// While the container holds fewer children than there are pages, not every page has been
		// built. With two pages, the notice waits for the second child.
		if (container.getChildCount() < getCount()) {
			return;
		}

		// all pages are in place -> notify once
		if (!notified) {
			notified = true;
			listener.onPagesInstantiated();
		}
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every existing page as gone on notifyDataSetChanged,
		// so all pages are rebuilt through instantiateItem.
		return POSITION_NONE;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		//config change
		notified = false;
	}

	private void configurePointer(final View pointerView, int position, int animatorRes, float pointerBias) {
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) pointerView.getLayoutParams();
		layoutParams.verticalBias = pointerBias;

		List<Animator> animatorList = new ArrayList<>();

		// The animator resource is loaded as six separate copies aimed at the same pointer view.
		// playSequentially chains them, so one start plays the pointer motion six times in a row.
		int repeatCount = 6;
		while (repeatCount > 0) {
			final AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(context, animatorRes);
			animator.setTarget(pointerView);
			animatorList.add(animator);
			repeatCount--;
		}
		AnimatorSet aSet = new AnimatorSet();
		aSet.playSequentially(animatorList);
		animators.put(position, aSet);
	}

	void startPageAnimation(final int position) {
		// Every stored animation is cancelled, including the chosen one, so the chosen page
		// restarts from its beginning and all others stop.
		for (Integer pos : animators.keySet()) {
			Animator animator = animators.get(pos);
			animator.cancel();
			if (pos == position) {
				animator.start();
			}
		}
	}

	class ViewHolder {
		@BindView(R.id.image)
		ImageView imageView;
		@BindView(R.id.text)
		TextView textView;
		@BindView(R.id.pointer)
		View pointerView;
		@BindView(R.id.okButton)
		Button okButton;
		@BindView(R.id.indicators)
		LinearLayout indicatorsContainer;
		@BindView(R.id.castIcon)
		ImageView castIcon;
		@BindView(R.id.castShadow1)
		View castIconShadow1;
		@BindView(R.id.castShadow2)
		View castIconShadow2;

		View rootView;

		@OnClick
		void onOkButtonClicked() {
			if (listener != null) {
				listener.onOkClicked();
			}
		}

		@OnClick
		void onSkipButtonClicked() {
			if (listener != null) {
				listener.onSkipClicked();
			}
		}

		public ViewHolder(final ViewGroup parent) {
			rootView = inflater.inflate(R.layout.cast_onboarding_full_page, parent, false);
			ButterKnife.bind(this, rootView);
		}
	}

	public interface EasycastFullOnboardingAdapterListener {

		void onPagesInstantiated();

		void onOkClicked();

		void onSkipClicked();
	}
}
