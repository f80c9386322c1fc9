/*
 * Drives the login screen: it collects email and password, or SSO provider clicks, and passes them
 * to SsoLoginPresenter. It applies the presenter's visibility, text, progress and result calls to
 * the bound widgets or to a LoginListener host. Most widgets may be absent from a given layout, so
 * nearly every widget access is null-guarded. The listener also supplies the Activity and Fragment
 * the presenter asks for, so those return null until setListener is called. Errors go to the email
 * field when it is visible and to a long toast otherwise.
 */
package com.lanvonex.core.component.login;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bbv.player.R;
import com.lanvonex.core.model.AccountInfo;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.Toaster;

/**
 * View controller for login screen
 */
public class BaseLoginStateView extends BaseLoginView<SsoLoginPresenter> implements
        SsoLoginPresenter.SsoLoginView {

    @BindView(R.id.login_sso_facebook)
    View loginFacebookButton;
    @BindView(R.id.login_sso_google)
    View loginGoogleButton;
    @BindView(R.id.login_sso_amazon)
    View loginAmazonButton;
    @BindView(R.id.login_email)
    EditText loginEmailEditText;
    @BindView(R.id.login_password)
    EditText loginPasswordEditText;
    @BindView(R.id.login_agb_hint)
    TextView loginAgbHintTextView;
    @BindView(R.id.login_register_button)
    View loginRegisterButton;
    @BindView(R.id.login_sso_container)
    View loginSsoButtonsContainer;
    @BindView(R.id.login_sso_or_container)
    View orViewContainer;
    @BindView(R.id.login_form)
    View loginNativeForm;

    /**
     * Bound from a boolean resource; it decides which title string getLayoutResource returns.
     */
    @BindBool(R.bool.tablet_ui)
    boolean isTablet;

    private LoginListener listener;
    private final Context context;
    /**
     * Fallback channel for errors when the email field is absent or not visible.
     */
    private final Toaster toaster;

    public BaseLoginStateView(SsoLoginPresenter presenter, StringProvider stringProvider, Context context, Toaster toaster) {
        super(presenter, stringProvider);
        this.context = context;
        this.toaster = toaster;
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(View rootView) {
        super.bindView(rootView);
        // The password field is optional; without it the GO action wiring below is skipped.
        if (loginPasswordEditText == null) return;

        // The keyboard action key is labelled with the login string and sends IME_ACTION_GO, which
        // the listener below handles.
        loginPasswordEditText.setImeActionLabel(dependency.getString(R.string.login), EditorInfo.IME_ACTION_GO);
        loginPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only GO is consumed: it hides the keyboard and submits the same way the login
                // button does; other actions return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    hideKeyboard(textView);
                    onLoginClicked();
                    return true;
                }
                return false;
            }
        });
    }

    private void hideKeyboard(final View view) {
        // Requests focus on the given view first; nothing happens if focus is refused or no
        // Activity is reachable through the listener.
        if(view.requestFocus() && getActivity() != null) {
            final Activity activity = getActivity();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public LoginScreen getScreen() {
        return LoginScreen.LOGIN;
    }

    @Override
    public boolean canGoBack() {
        // False with no listener, leaving back handling to the caller.
        return listener != null && listener.canGoBack();
    }

    @OnClick
    @Optional
    void onLoginClicked() {
        // Both fields are optional, so a layout without the credential form turns this into a
        // no-op.
        if (loginEmailEditText == null || loginPasswordEditText == null) return;

        String email = loginEmailEditText.getText().toString();
        String password = loginPasswordEditText.getText().toString();

        // Credentials are passed exactly as typed, including empty strings.
        presenter.loginWithCredentials(email, password);
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    protected int getRootViewId() {
        return R.id.login_container;
    }

    @OnClick
    @Optional
    void onGoogleLoginClicked() {
        presenter.loginWithProvider(SsoProvider.GOOGLE);
    }

    @OnClick
    @Optional
    void onFacebookLoginClicked() {
        presenter.loginWithProvider(SsoProvider.FACEBOOK);
    }

    @OnClick
    @Optional
    void onAmazonLoginClicked() {
        presenter.loginWithProvider(SsoProvider.AMAZON);
    }

    @OnClick
    @Optional
    void onForgotPasswordClicked() {
        if (listener != null) {
            listener.onForgotPasswordClicked();
        }
    }

    @OnClick
    @Optional
    void onRegisterClicked() {
        if (listener != null) {
            listener.onRegisterClicked();
        }
    }

    @Override
    public FragmentActivity getActivity() {
        // Returns null until a listener is set, so callers of getActivity and getFragment must
        // handle null.
        return listener != null ? listener.getActivity() : null;
    }

    @Override
    public Fragment getFragment() {
        return listener != null ? listener.getFragment() : null;
    }

    @Override
    public void setProviderVisible(SsoProvider provider, boolean visible) {
        // equals is called on the constant, so a null provider matches no branch and is ignored; a
        // missing button for the matching provider is ignored too.
        if (SsoProvider.FACEBOOK.equals(provider)) {
            if (loginFacebookButton == null) return;
            // GONE rather than INVISIBLE, so hidden buttons give up their layout space.
            loginFacebookButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else if (SsoProvider.AMAZON.equals(provider)) {
            if (loginAmazonButton == null) return;
            loginAmazonButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else if (SsoProvider.GOOGLE.equals(provider)) {
            if (loginGoogleButton == null) return;
            loginGoogleButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (loginSsoButtonsContainer != null) {
            loginSsoButtonsContainer.setVisibility(visibility);
        }
    }

    @Override
    public void setEmailLoginVisibility(int visibility) {
        if (orViewContainer != null) {
            orViewContainer.setVisibility(visibility);
        }
    }

    @Override
    public void setRegisterVisibility(int visibility) {
        if (loginRegisterButton != null) {
            loginRegisterButton.setVisibility(visibility);
        }
    }

    @Override
    public void setCredentialsVisibility(final int visibility) {
        if(loginNativeForm != null) {
            loginNativeForm.setVisibility(visibility);
        }
    }

    @Override
    protected int getLayoutResource() {
        // Tablets and phones get different title strings, chosen by the tablet_ui flag.
        return isTablet ? R.string.login_activity_login_title : R.string.login;
    }

    @Override
    public void showProgress() {
        if (listener != null) {
            listener.onProgressShown();
        }
    }

    @Override
    public void onLoginCancelled() {
        if (listener != null) {
            listener.onProgressHidden();
        }
    }

    @Override
    public void onLoginComplete() {
        if (listener != null) {
            listener.onLoginSuccess();
        }
    }

    @Override
    public void setInfoText(Spanned text) {
        if (loginAgbHintTextView != null) {
            loginAgbHintTextView.setText(text);
            // LinkMovementMethod makes the link spans in the text clickable.
            loginAgbHintTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void setInfoVisibility(int visibility) {
        if (loginAgbHintTextView != null) {
            loginAgbHintTextView.setVisibility(visibility);
        }
    }

    @Override
    public void showProviderSignup(SsoProvider ssoProvider, AccountInfo accountInfo) {
        if (listener != null) {
            listener.onSsoAccountInfo(ssoProvider, accountInfo);
        }
    }

    @Override
    public void showError(CharSequence errorMessage) {
        // With the email field visible, the error appears on it and the field takes focus; with
        // the field absent or hidden, the toast is used instead. The host is told in both cases.
        if (loginEmailEditText != null && loginEmailEditText.getVisibility() == View.VISIBLE) {
            loginEmailEditText.setError(errorMessage);
            loginEmailEditText.requestFocus();
        } else {
            toaster.showText(errorMessage, Toast.LENGTH_LONG);
        }
        if (listener != null) {
            listener.onError(errorMessage);
        }
    }

    /**
     * Host of the login screen; besides receiving events, it supplies the Activity and Fragment
     * that the view returns.
     */
    public interface LoginListener {
        void onSsoAccountInfo(SsoProvider ssoProvider, AccountInfo accountInfo);

        void onLoginSuccess();

        /**
         * show progress state
         */
        void onProgressShown();

        /**
         * stop progress state
         */
        void onProgressHidden();

        /**
         * @return true if the listener can handle back and go back to its previous view
         */
        boolean canGoBack();

        void onError(CharSequence errorMessage);

        void onForgotPasswordClicked();

        void onRegisterClicked();

        FragmentActivity getActivity();

        Fragment getFragment();
    }

}
