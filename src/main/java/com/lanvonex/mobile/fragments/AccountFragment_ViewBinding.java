/*
 * Connects an AccountFragment to its inflated view. The constructor looks up each view by id,
 * stores it in the fragment's field, and attaches a listener that calls openLogoutDialog; unbind
 * clears those fields and the listener. Required lookups throw if the id is missing from the
 * layout, and only the toolbar is optional. The parent binding handles the base overlay's views
 * first in the constructor and last in unbind.
 */
package com.lanvonex.mobile.fragments;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bbv.player.R;

public class AccountFragment_ViewBinding extends OverlayFragment_ViewBinding {
  private AccountFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View logoutButton;

  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTextSubscriptionsHeader = Utils.findRequiredViewAsType(source, R.id.account_subscriptions_header, "field 'mTextSubscriptionsHeader'", TextView.class);
    target.mLayoutAccountInfo = Utils.findRequiredViewAsType(source, R.id.layout_account_info, "field 'mLayoutAccountInfo'", LinearLayout.class);
    target.mLayoutSubscriptions = Utils.findRequiredViewAsType(source, R.id.account_subscriptions_container, "field 'mLayoutSubscriptions'", LinearLayout.class);
    target.mLayoutProgressBar = Utils.findRequiredViewAsType(source, R.id.layout_progress_bar, "field 'mLayoutProgressBar'", LinearLayout.class);
    target.mAccountEmail = Utils.findRequiredViewAsType(source, R.id.account_email, "field 'mAccountEmail'", TextView.class);
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.overlay_toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.account_logout_button, "method 'openLogoutDialog'");
    logoutButton = view;
    // Ignores further clicks until the re-enable posted after the previous click has run, so a
    // quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLogoutDialog();
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextSubscriptionsHeader = null;
    target.mLayoutAccountInfo = null;
    target.mLayoutSubscriptions = null;
    target.mLayoutProgressBar = null;
    target.mAccountEmail = null;
    target.mToolbar = null;

    logoutButton.setOnClickListener(null);
    logoutButton = null;

    super.unbind();
  }
}
