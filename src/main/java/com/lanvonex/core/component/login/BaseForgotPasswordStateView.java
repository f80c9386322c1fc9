/*
 * Drives the forgot-password screen: it forwards typed email text and submit and cancel clicks to
 * ForgotPasswordPresenter, and carries out the presenter's view calls by updating bound widgets or
 * notifying a ForgotPasswordListener. bindView must run first, because it attaches the email
 * watcher, and the widget fields are filled by the view binding. setListener is optional, and each
 * listener call is skipped while it is null. showView asks the presenter to reset the hint, the
 * cancel label and the email.
 */
package com.lanvonex.core.component.login;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bbv.player.R;
import com.lanvonex.core.SimpleTextWatcher;
import com.lanvonex.core.provider.StringProvider;

/**
 * View controller for forgot password screen
 */
public class BaseForgotPasswordStateView extends BaseLoginView<ForgotPasswordPresenter> implements
        ForgotPasswordPresenter.ForgotPasswordView {

    /**
     * Widget fields are package-private so the view binding class can assign and clear them.
     */
    @BindView(R.id.forgot_password_reset_hint)
    TextView forgotPasswordResetHintTextView;
    @BindView(R.id.forgot_password_email)
    EditText forgotPasswordEmailEditText;
    @BindView(R.id.forgot_password_submit)
    View forgotPasswordSubmitButton;
    //button title is changed by setCancelText
    @BindView(R.id.forgot_password_cancel)
    Button forgotPasswordCancelButton;

    /**
     * Optional host callback; while it is null, progress and errors are not forwarded and back
     * returns false.
     */
    private ForgotPasswordListener listener;

    public BaseForgotPasswordStateView(ForgotPasswordPresenter presenter, StringProvider stringProvider) {
        super(presenter, stringProvider);
    }

    @Override
    public void bindView(View rootView) {
        super.bindView(rootView);
        if(forgotPasswordEmailEditText != null){
            // Each text change revalidates the email, so the submit button enables and disables as
            // the user types.
            forgotPasswordEmailEditText.addTextChangedListener(createEmailWatcher());
        }
    }

    public void setListener(ForgotPasswordListener listener) {
        this.listener = listener;
    }

    TextWatcher createEmailWatcher() {
        return new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Receives the full current text on every keystroke, not just the changed range.
                presenter.validateEmail(s);
            }
        };
    }

    @Override
    public void showView() {
        super.showView();
        // Runs after the base showView so the presenter restores the initial hint, the Cancel
        // label and an empty email each time the screen is shown.
        presenter.showHint();
    }

    @Override
    public LoginScreen getScreen() {
        return LoginScreen.FORGOT_PASSWORD;
    }

    @Override
    protected int getRootViewId() {
        return R.id.forgot_password_container;
    }

    @Override
    public boolean canGoBack() {
        return listener != null && listener.canGoBack();
    }

    @OnClick
    void onForgotPasswordSubmitted() {
        // Reads the raw text; the blank and connectivity checks happen in the presenter.
        String email = forgotPasswordEmailEditText.getText().toString();
        presenter.sendPasswordReset(email);
    }

    @OnClick
    void onForgotPasswordCancel() {
        presenter.onCancel();
    }

    @Override
    public void showEmailError(CharSequence errorMessage) {
        // The error goes onto the field itself and, if a listener is set, to the host as well.
        forgotPasswordEmailEditText.setError(errorMessage);

        if (listener != null) {
            listener.onEmailError(errorMessage);
        }
    }

    @Override
    public void setSubmitEnabled(boolean shouldEnable) {
        // Focusability follows the enabled state, so a disabled submit button cannot take focus.
        forgotPasswordSubmitButton.setEnabled(shouldEnable);
        forgotPasswordSubmitButton.setFocusable(shouldEnable);
    }

    @Override
    protected int getLayoutResource() {
        return R.string.sign_in_button_forgot_password;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void showHint(CharSequence text) {
        forgotPasswordResetHintTextView.setText(text);
    }

    @Override
    public void setCancelText(CharSequence value) {
        if (forgotPasswordCancelButton != null) {
            forgotPasswordCancelButton.setText(value);
        }
    }

    @Override
    public void setEmail(CharSequence email) {
        forgotPasswordEmailEditText.setText(email);
    }

    @Override
    public void focusCancelButton() {
        if (forgotPasswordCancelButton != null) {
            forgotPasswordCancelButton.requestFocus();
        }
    }

    @Override
    public void showProgress() {
        if (listener != null) {
            listener.onProgressShown();
        }
    }

    @Override
    public void hideProgress() {
        // The end of progress is reported through onForgotPasswordRequested, which the listener
        // documents as stopping the progress state.
        if (listener != null) {
            listener.onForgotPasswordRequested();
        }
    }

    @Override
    public void close() {
        if (listener != null) {
            listener.canGoBack();
        }
    }

    /**
     * Host hooks the screen reports to; every call is optional because the view checks for a null
     * listener first.
     */
    public interface ForgotPasswordListener {

        /**
         * show progress state
         */
        void onProgressShown();

        /**
         * stop progress state
         */
        void onForgotPasswordRequested();

        /**
         * show email error
         */
        void onEmailError(CharSequence message);

        /**
         * @return true if the listener can handle back and go back to its previous view
         */
        boolean canGoBack();
    }
}
