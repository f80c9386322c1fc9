/*
 * View binder for GuideTabFragment. It extends the tab binder and binds the Now button. A
 * debounced click listener calls onNowClicked. unbind releases the button before the parent's
 * bindings.
 */
package com.lanvonex.mobile.components.guide;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.lanvonex.mobile.components.common.TabFragment_ViewBinding;

public class GuideTabFragment_ViewBinding extends TabFragment_ViewBinding {
  private GuideTabFragment target;

  private View viewNowButton;

  public GuideTabFragment_ViewBinding(final GuideTabFragment target, View source) {
    // The base tab views are bound before the Now button.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.guide_fragment_now_button, "field 'nowButton' and method 'onNowClicked'");
    target.nowButton = Utils.castView(view, R.id.guide_fragment_now_button, "field 'nowButton'", Button.class);
    viewNowButton = view;
    // Debounced, so rapid repeat taps cause one onNowClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuideTabFragment target = this.target;
    // Unbinding twice is rejected, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nowButton = null;

    viewNowButton.setOnClickListener(null);
    viewNowButton = null;

    // The parent binder releases its views after the Now button.
    super.unbind();
  }
}
