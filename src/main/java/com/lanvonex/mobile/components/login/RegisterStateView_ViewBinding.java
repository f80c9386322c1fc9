/*
 * Binds RegisterStateView to a view tree in the ButterKnife manner. The constructor looks up each
 * widget and assigns it to the target's fields. It wires the birthday hint, the login button and
 * the submit button to the target's methods through ButterKnife's debouncing click listener, which
 * filters rapid repeat clicks. It also reads the tablet flag. Required lookups fail when the view
 * is missing. The newsletter checkbox, terms hint and newsletter hint are optional and may stay
 * null, which is why the target checks them. unbind reverses this once and then drops its target.
 */
package com.lanvonex.mobile.components.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.lanvonex.mobile.views.GenderSpinner;

public class RegisterStateView_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind and used as the marker that bindings are already gone.
     */
    private RegisterStateView target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View birthdateHintView;
    private View loginButtonView;

    private View submitButtonView;

    public RegisterStateView_ViewBinding(final RegisterStateView target, View source) {
        this.target = target;

        target.registerHintTextView = Utils.findRequiredViewAsType(source, R.id.register_hint, "field 'registerHintTextView'", TextView.class);
        target.registerEmailEditText = Utils.findRequiredViewAsType(source, R.id.register_input_email, "field 'registerEmailEditText'", EditText.class);
        target.registerPasswordEditText = Utils.findRequiredViewAsType(source, R.id.register_input_password, "field 'registerPasswordEditText'", EditText.class);
        target.registerPasswordRepeatEditText = Utils.findRequiredViewAsType(source, R.id.register_input_password_repeat, "field 'registerPasswordRepeatEditText'", EditText.class);
        target.registerSsoPasswordInfoView = Utils.findRequiredView(source, R.id.register_text_sso_password_info, "field 'registerSsoPasswordInfoView'");
        target.registerMockErrorGenderEditText = Utils.findRequiredViewAsType(source, R.id.register_mock_edit_text_error_gender, "field 'registerMockErrorGenderEditText'", EditText.class);
        target.registerGenderSpinner = Utils.findRequiredViewAsType(source, R.id.register_gender_spinner, "field 'registerGenderSpinner'", GenderSpinner.class);
        target.registerMockErrorBirthdateEditText = Utils.findRequiredViewAsType(source, R.id.register_mock_edit_text_error_birthdate, "field 'registerMockErrorBirthdateEditText'", EditText.class);
        // One view is both a field and a click target. It is found once, then cast for the field,
        // and the listener is set on the same reference.
        birthdateHintView = Utils.findRequiredView(source, R.id.register_date_hint, "field 'registerBirthdateHintTextView' and method 'onRegisterBirthdateHintClicked'");
        target.registerBirthdateHintTextView = Utils.castView(birthdateHintView, R.id.register_date_hint, "field 'registerBirthdateHintTextView'", TextView.class);
        birthdateHintView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onRegisterBirthdateHintClicked();
            }
        });
        // Optional lookup: the field stays null when the layout lacks this view.
        target.registerNewsletterCheckBox = Utils.findOptionalViewAsType(source, R.id.register_newsletter_checkbox, "field 'registerNewsletterCheckBox'", CheckBox.class);
        target.registerAgbHintTextView = Utils.findOptionalViewAsType(source, R.id.register_agb_hint, "field 'registerAgbHintTextView'", TextView.class);
        target.registerNewsletterHintTextView = Utils.findOptionalViewAsType(source, R.id.register_newsletter_hint, "field 'registerNewsletterHintTextView'", TextView.class);
        loginButtonView = Utils.findRequiredView(source, R.id.register_login_button, "method 'onLoginClicked'");
        loginButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onLoginClicked();
            }
        });
        submitButtonView = Utils.findRequiredView(source, R.id.register_submit_button, "method 'onRegisterSubmitClicked'");
        submitButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onRegisterSubmitClicked();
            }
        });

        // Resolved from the source's resources, matching the @BindBool declaration on the field.
        target.isTablet = source.getContext().getResources().getBoolean(R.bool.tablet_ui);
    }

    @Override
    public void unbind() {
        RegisterStateView target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first; the local copy is used to null its fields.
        this.target = null;

        target.registerHintTextView = null;
        target.registerEmailEditText = null;
        target.registerPasswordEditText = null;
        target.registerPasswordRepeatEditText = null;
        target.registerSsoPasswordInfoView = null;
        target.registerMockErrorGenderEditText = null;
        target.registerGenderSpinner = null;
        target.registerMockErrorBirthdateEditText = null;
        target.registerBirthdateHintTextView = null;
        target.registerNewsletterCheckBox = null;
        target.registerAgbHintTextView = null;
        target.registerNewsletterHintTextView = null;

        // The anonymous listeners hold the target, so removing them stops these views from keeping
        // it reachable.
        this.birthdateHintView.setOnClickListener(null);
        this.birthdateHintView = null;
        this.loginButtonView.setOnClickListener(null);
        this.loginButtonView = null;
        this.submitButtonView.setOnClickListener(null);
        this.submitButtonView = null;
    }
}
