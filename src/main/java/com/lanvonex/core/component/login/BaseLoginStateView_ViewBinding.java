/*
 * Wires the login layout into a BaseLoginStateView in which every view is optional: each is looked
 * up with findViewById or findOptionalViewAsType, a missing view leaves its target field null, and
 * click handlers are attached only to views that exist. Views with click handlers are also kept in
 * this binding's own fields so unbind can detach them, including the login and forgot-password
 * buttons, which have no field on the target. The tablet flag is read from resources here. unbind
 * clears everything once and throws on a second call.
 */
package com.lanvonex.core.component.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bbv.player.R;

public class BaseLoginStateView_ViewBinding implements Unbinder {
  private BaseLoginStateView target;

  private View facebookView;

  private View googleView;

  private View amazonView;

  private View registerView;

  private View loginButtonView;

  private View forgotPasswordView;

  public BaseLoginStateView_ViewBinding(final BaseLoginStateView target, View source) {
    this.target = target;

    View view;
    // Plain findViewById returns null when the layout lacks the id, which lets the target handle
    // layouts that omit some of these views.
    target.loginSsoButtonsContainer = source.findViewById(R.id.login_sso_container);
    view = source.findViewById(R.id.login_sso_facebook);
    target.loginFacebookButton = view;
    // The listener field is set only when the view exists, so the null checks in unbind know which
    // listeners to remove.
    if (view != null) {
      facebookView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onFacebookLoginClicked();
        }
      });
    }
    view = source.findViewById(R.id.login_sso_google);
    target.loginGoogleButton = view;
    if (view != null) {
      googleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onGoogleLoginClicked();
        }
      });
    }
    view = source.findViewById(R.id.login_sso_amazon);
    target.loginAmazonButton = view;
    if (view != null) {
      amazonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onAmazonLoginClicked();
        }
      });
    }
    // findOptionalViewAsType returns null when the id is missing, but throws if a view with that
    // id exists and has a different type.
    target.loginEmailEditText = Utils.findOptionalViewAsType(source, R.id.login_email, "field 'loginEmailEditText'", EditText.class);
    target.loginPasswordEditText = Utils.findOptionalViewAsType(source, R.id.login_password, "field 'loginPasswordEditText'", EditText.class);
    target.loginNativeForm = source.findViewById(R.id.login_form);
    view = source.findViewById(R.id.login_register_button);
    target.loginRegisterButton = view;
    if (view != null) {
      registerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRegisterClicked();
        }
      });
    }
    target.orViewContainer = source.findViewById(R.id.login_sso_or_container);
    target.loginAgbHintTextView = Utils.findOptionalViewAsType(source, R.id.login_agb_hint, "field 'loginAgbHintTextView'", TextView.class);
    // The login button is not stored on the target; only this binding holds it, so its listener
    // can be cleared later.
    view = source.findViewById(R.id.login_button);
    if (view != null) {
      loginButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onLoginClicked();
        }
      });
    }
    view = source.findViewById(R.id.login_forgot_password);
    if (view != null) {
      forgotPasswordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onForgotPasswordClicked();
        }
      });
    }
    // Resolved from the source view's context at bind time, so it follows the current resource
    // configuration.
    target.isTablet = source.getContext().getResources().getBoolean(R.bool.tablet_ui);
  }

  @Override
  public void unbind() {
    BaseLoginStateView target = this.target;
    // Nulling target first makes any second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginSsoButtonsContainer = null;
    target.loginFacebookButton = null;
    target.loginGoogleButton = null;
    target.loginAmazonButton = null;
    target.loginEmailEditText = null;
    target.loginPasswordEditText = null;
    target.loginNativeForm = null;
    target.loginRegisterButton = null;
    target.orViewContainer = null;
    target.loginAgbHintTextView = null;

    // These guards match the binding step: views that were absent never received a listener.
    if (facebookView != null) {
      facebookView.setOnClickListener(null);
      facebookView = null;
    }
    if (googleView != null) {
      googleView.setOnClickListener(null);
      googleView = null;
    }
    if (amazonView != null) {
      amazonView.setOnClickListener(null);
      amazonView = null;
    }
    if (registerView != null) {
      registerView.setOnClickListener(null);
      registerView = null;
    }
    if (loginButtonView != null) {
      loginButtonView.setOnClickListener(null);
      loginButtonView = null;
    }
    if (forgotPasswordView != null) {
      forgotPasswordView.setOnClickListener(null);
      forgotPasswordView = null;
    }
  }
}
