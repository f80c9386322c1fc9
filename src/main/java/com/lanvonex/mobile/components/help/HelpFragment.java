/*
 * Help overlay screen that forwards every user action to HelpPresenter and lets the presenter
 * decide what is shown. The presenter arrives through injectComponent, is bound to this fragment
 * in onAttach and is also returned as the lifecycle listener, so lifecycle callbacks reach it.
 * Clicks on the help, feedback, rate and like links each call one presenter method. The presenter
 * answers through the View2 setters, which write text or visibility onto the views bound by Butter
 * Knife.
 */
package com.lanvonex.mobile.components.help;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bbv.player.R;
import com.lanvonex.core.LifecycleCallbacks;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.fragments.OverlayFragment;

/**
 * View2's startActivity is not declared in this class, so an inherited method with that signature
 * fulfils it.
 */
public class HelpFragment extends OverlayFragment implements HelpPresenter.View2 {
    /**
     * Filled by component injection; it must be non-null by onAttach, where bindView is called on
     * it.
     */
    HelpPresenter presenter;
    @BindView(R.id.overlay_toolbar) Toolbar toolbar;
    @BindView(R.id.help_rate_link) TextView rateTextView;
    @BindView(R.id.help_rate_divider) View rateDivider;
    @BindView(R.id.help_like_divider) View facebookLikeDivider;
    @BindView(R.id.help_like_link) View facebookLike;
    @BindView(R.id.help_feedback_link) View feedbackLinkView;
    @BindView(R.id.help_feedback_divider) View feedbackDivider;

    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    @Override protected void injectComponent(MobileComponent component) {
        component.inject(this);
    }

    @Override protected LifecycleCallbacks getLifecycleListener() {
        return presenter;
    }

    @Override public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.helpScreen;
    }

    @Override public void onAttach(Context activity) {
        super.onAttach(activity);
        presenter.bindView(this);
    }

    @OnClick(R.id.help_help_link) void onHelpClicked() {
        presenter.openHelp();
    }

    @OnClick(R.id.help_feedback_link) void onFeedbackClicked() {
        presenter.sendFeedback();
    }

    @OnClick(R.id.help_rate_link) void onRateClicked() {
        presenter.rateApp();
    }

    @OnClick(R.id.help_like_link) void onLikeClicked() {
        presenter.likeOnFacebook();
    }

    /**
     * These setters touch the bound view fields, which are null before binding and after unbind,
     * so they must only be called while the views are bound.
     */
    @Override public void setFacebookLikeDividerVisibility(int visibility) {
        facebookLikeDivider.setVisibility(visibility);
    }

    @Override public void setFacebookLikeVisibility(int visibility) {
        facebookLike.setVisibility(visibility);
    }

    @Override public void setRateText(CharSequence text) {
        rateTextView.setText(text);
    }

    @Override public void setRateDividerVisibility(int rateDividerVisibility) {
        rateDivider.setVisibility(rateDividerVisibility);
    }

    @Override public void setRateTextVisibility(int rateTextVisibility) {
        rateTextView.setVisibility(rateTextVisibility);
    }

    @SuppressWarnings("ConstantConditions") @Override
    protected int getOverlayLayoutRes() {
        return R.layout.fragment_help;
    }

    @Override public int getToolbarTitle() {
        return R.string.help;
    }

    @Override public void setFeedbackLinkVisibility(int feedbackLinkViewVisibility) {
        feedbackLinkView.setVisibility(feedbackLinkViewVisibility);
    }

    @Override public void setFeedbackDividerVisibility(int feedbackDividerVisibility) {
        feedbackDivider.setVisibility(feedbackDividerVisibility);
    }
}
