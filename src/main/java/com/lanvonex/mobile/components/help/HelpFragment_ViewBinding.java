/*
 * Butter Knife binding for HelpFragment. After the superclass binds its own views, the constructor
 * looks up each required view by id, writes it into the fragment's fields and wires debounced
 * click listeners to the fragment's handlers. The four clickable views are also kept in this
 * object's own fields so unbind can detach their listeners later. unbind may run only once: it
 * clears the fragment's fields, removes the listeners and then hands over to the superclass.
 */
package com.lanvonex.mobile.components.help;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.lanvonex.mobile.fragments.OverlayFragment_ViewBinding;

public class HelpFragment_ViewBinding extends OverlayFragment_ViewBinding {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private HelpFragment target;

  private View rateView;

  private View facebookLikeView;

  private View feedbackView;

  private View helpView;

  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    super(target, source);
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.overlay_toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // One lookup serves both the rateTextView field and the click handler; castView checks that
    // the view really is a TextView.
    view = Utils.findRequiredView(source, R.id.help_rate_link, "field 'rateTextView' and method 'onRateClicked'");
    target.rateTextView = Utils.castView(view, R.id.help_rate_link, "field 'rateTextView'", TextView.class);
    rateView = view;
    // Debounced listeners drop clicks that arrive before the previous click has been handled, so a
    // quick double tap does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
            target.onRateClicked();
      }
    });
    target.rateDivider = Utils.findRequiredView(source, R.id.help_rate_divider, "field 'rateDivider'");
    target.facebookLikeDivider = Utils.findRequiredView(source, R.id.help_like_divider, "field 'facebookLikeDivider'");
    view = Utils.findRequiredView(source, R.id.help_like_link, "field 'facebookLike' and method 'onLikeClicked'");
    target.facebookLike = view;
    facebookLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
            target.onLikeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_feedback_link, "field 'feedbackLinkView' and method 'onFeedbackClicked'");
    target.feedbackLinkView = view;
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
            target.onFeedbackClicked();
      }
    });
    target.feedbackDivider = Utils.findRequiredView(source, R.id.help_feedback_divider, "field 'feedbackDivider'");
    // The help link has no field on the fragment; it is looked up only to attach its click
    // handler.
    view = Utils.findRequiredView(source, R.id.help_help_link, "method 'onHelpClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
            target.onHelpClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a second unbind throws instead of touching views that were already
    // released.
    this.target = null;

    target.toolbar = null;
    target.rateTextView = null;
    target.rateDivider = null;
    target.facebookLikeDivider = null;
    target.facebookLike = null;
    target.feedbackLinkView = null;
    target.feedbackDivider = null;

    rateView.setOnClickListener(null);
    rateView = null;
    facebookLikeView.setOnClickListener(null);
    facebookLikeView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    helpView.setOnClickListener(null);
    helpView = null;

    // The superclass is unbound last, after this class has released everything it set.
    super.unbind();
  }
}
