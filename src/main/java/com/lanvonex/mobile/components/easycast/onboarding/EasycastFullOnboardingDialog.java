/*
 * Full-screen dialog that runs the cast onboarding pager. onAttach injects the dialog through the
 * hosting BaseActivity's component. onCreateDialog binds the layout and connects the lazily
 * created adapter to the ViewPager. The adapter's callbacks then drive page animations, paging and
 * dismissal. shown records a pending show request or a started dialog, for isShown.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bbv.player.R;
import com.lanvonex.core.BaseActivity;

import dagger.Lazy;

public class EasycastFullOnboardingDialog extends AppCompatDialogFragment implements ViewPager.OnPageChangeListener,
		EasycastFullOnboardingAdapter.EasycastFullOnboardingAdapterListener {

	Lazy<EasycastFullOnboardingAdapter> adapter;
	private Unbinder unbinder;

	@BindView(R.id.viewPager)
	ViewPager viewPager;

	@BindDimen(R.dimen.space_normal)
	int normalSpace;

	private boolean shown;

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		// The hosting context must be a BaseActivity; any other context fails this cast.
		BaseActivity activity = (BaseActivity) context;
		activity.getActivityComponent().inject(this);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.cast_onboarding_full);

		Window window = dialog.getWindow();
		if (window != null) {
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}

		unbinder = ButterKnife.bind(this, dialog);

		// The listener is set before setAdapter, so callbacks raised while the pager builds its
		// pages already reach this dialog.
		adapter.get().setListener(this);

		viewPager.setPageMargin(normalSpace);
		viewPager.addOnPageChangeListener(this);
		viewPager.setAdapter(adapter.get());

		return dialog;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// This allows the adapter's one-time notice to fire again and, through POSITION_NONE,
		// makes the pager rebuild every page. The current page's animation then starts afresh.
		adapter.get().notifyDataSetChanged();
	}

	/**
	 * The shown flag is set before showing and on start, and cleared in onStop, so isShown reports
	 * the request and a dialog back on screen.
	 */
	@Override
	public void show(final FragmentManager manager, final String tag) {
		shown = true;
		super.show(manager, tag);
	}

	@Override
	public int show(final FragmentTransaction transaction, final String tag) {
		shown = true;
		return super.show(transaction, tag);
	}

	@Override
	public void showNow(final FragmentManager manager, final String tag) {
		shown = true;
		super.showNow(manager, tag);
	}

	@Override
	public void onStart() {
		super.onStart();
		shown = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		shown = false;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// unbinder is null if onCreateDialog never ran. Nulling it after use keeps a later
		// onDetach from unbinding twice.
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		adapter.get().startPageAnimation(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	public boolean isShown() {
		return shown;
	}

	@Override
	public void onPagesInstantiated() {
		// Starts the animation of whichever page is current once all pages exist, which covers the
		// page first shown.
		onPageSelected(viewPager.getCurrentItem());
	}

	@Override
	public void onOkClicked() {
		int currentItem = viewPager.getCurrentItem();
		// OK advances one page until the last page, index 1 with two pages, where it dismisses
		// just as Skip does.
		int lastPage = OnboardingPage.values().length - 1;
		if (currentItem < lastPage) {
			viewPager.setCurrentItem(currentItem + 1);
		} else {
			dismiss();
		}
	}

	@Override
	public void onSkipClicked() {
		dismiss();
	}
}
