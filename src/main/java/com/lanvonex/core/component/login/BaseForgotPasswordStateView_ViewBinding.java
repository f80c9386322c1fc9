/*
 * Wires the forgot-password layout into a BaseForgotPasswordStateView: the constructor finds the
 * four required views, stores them in the target's fields and attaches debounced click handlers
 * that call onForgotPasswordSubmitted and onForgotPasswordCancel. unbind reverses this by clearing
 * the fields and the listeners, and it may be called only once.
 */
package com.lanvonex.core.component.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bbv.player.R;

public class BaseForgotPasswordStateView_ViewBinding implements Unbinder {
  private BaseForgotPasswordStateView target;

  private View forgotPasswordSubmitView;

  private View forgotPasswordCancelView;

  public BaseForgotPasswordStateView_ViewBinding(final BaseForgotPasswordStateView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, so a layout without
    // these views fails at bind time rather than later.
    target.forgotPasswordResetHintTextView = Utils.findRequiredViewAsType(source, R.id.forgot_password_reset_hint, "field 'forgotPasswordResetHintTextView'", TextView.class);
    target.forgotPasswordEmailEditText = Utils.findRequiredViewAsType(source, R.id.forgot_password_email, "field 'forgotPasswordEmailEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgot_password_submit, "field 'forgotPasswordSubmitButton' and method 'onForgotPasswordSubmitted'");
    target.forgotPasswordSubmitButton = view;
    forgotPasswordSubmitView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, which keeps a double tap from
    // submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordSubmitted();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_cancel, "field 'forgotPasswordCancelButton' and method 'onForgotPasswordCancel'");
    // The cancel view is cast to Button because the target calls setText on it; the plain view is
    // kept separately so unbind can remove its listener.
    target.forgotPasswordCancelButton = Utils.castView(view, R.id.forgot_password_cancel, "field 'forgotPasswordCancelButton'", Button.class);
    forgotPasswordCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordCancel();
      }
    });
  }

  @Override
  public void unbind() {
    BaseForgotPasswordStateView target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgotPasswordResetHintTextView = null;
    target.forgotPasswordEmailEditText = null;
    target.forgotPasswordSubmitButton = null;
    target.forgotPasswordCancelButton = null;

    forgotPasswordSubmitView.setOnClickListener(null);
    forgotPasswordSubmitView = null;
    forgotPasswordCancelView.setOnClickListener(null);
    forgotPasswordCancelView = null;
  }
}
