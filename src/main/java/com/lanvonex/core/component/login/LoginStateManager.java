/*
 * Coordinates three login screens held as fixed view objects: the login form, the progress view
 * and the forgot-password form. showState and hideState bind or unbind one screen's view to a root
 * and attach or detach this manager as that view's listener. switchState shows one screen, hides
 * the other two, records it as current and passes its layout id to the LoginStateManagerListener
 * as a title. Callbacks from the login and forgot-password views drive switchState, while host
 * concerns (activity, fragment, signup, success) go through the listener, which stays null until
 * setListener is called.
 */
package com.lanvonex.core.component.login;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.StringProvider;

public abstract class LoginStateManager implements BaseForgotPasswordStateView.ForgotPasswordListener, BaseLoginStateView.LoginListener {

    private final BaseLoginStateView loginView;

    private final InProgressLoginState inProgressView;

    private final BaseForgotPasswordStateView forgotPasswordView;

    /**
     * Null until switchState matches a screen or setCurrentState runs; isSessionActive and the
     * title update in switchState both check for null.
     */
    private BaseLoginView currentState = null;

    private final AppConfig appConfig;

    private final DialogHelper dialogHelper;

    /**
     * Every use checks for null, so callbacks arriving before setListener are dropped, and
     * getActivity and getFragment return null.
     */
    private LoginStateManagerListener listener;

    final StringProvider settings;

    protected LoginStateManager(StringProvider settings,
                                BaseLoginStateView loginView,
                                InProgressLoginState inProgressView,
                                BaseForgotPasswordStateView forgotPasswordView,
                                DialogHelper dialogHelper,
                                AppConfig appConfig) {

        this.settings = settings;
        this.loginView = loginView;
        this.inProgressView = inProgressView;
        this.forgotPasswordView = forgotPasswordView;
        this.dialogHelper = dialogHelper;
        this.appConfig = appConfig;
    }

    public void setListener(LoginStateManagerListener listener) {
        this.listener = listener;
    }

    /**
     * Only the login and forgot-password views get this manager as their listener, since they are
     * the ones that report back; a screen outside the three binds nothing.
     */
    public void showState(BaseLoginView.LoginScreen screen, View root) {
        if (BaseLoginView.LoginScreen.LOGIN.equals(screen)) {
            loginView.bindView(root);
            loginView.setListener(this);
        } else if (BaseLoginView.LoginScreen.IN_PROGRESS.equals(screen)) {
            inProgressView.bindView(root);
        } else if (BaseLoginView.LoginScreen.FORGOT_PASSWORD.equals(screen)) {
            forgotPasswordView.bindView(root);
            forgotPasswordView.setListener(this);
        }
    }

    /**
     * Mirrors showState; clearing the listener keeps a detached view from calling back into this
     * manager.
     */
    public void hideState(BaseLoginView.LoginScreen screen) {
        if (BaseLoginView.LoginScreen.LOGIN.equals(screen)) {
            loginView.unbindView();
            loginView.setListener(null);
        } else if (BaseLoginView.LoginScreen.IN_PROGRESS.equals(screen)) {
            inProgressView.unbindView();
        } else if (BaseLoginView.LoginScreen.FORGOT_PASSWORD.equals(screen)) {
            forgotPasswordView.unbindView();
            forgotPasswordView.setListener(null);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the login view's presenter, whichever state is current.
        loginView.getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    public boolean isSessionActive() {
        // True whenever the config allows back navigation; otherwise it depends on the current
        // state, e.g. with IN_PROGRESS current, InProgressLoginState.canGoBack returns true, and
        // with no state yet the result is false.
        return appConfig.isBackNavigationAllowed() || (currentState != null && currentState.canGoBack());
    }

    public BaseLoginView getCurrentState() {
        return currentState;
    }

    public void switchState(BaseLoginView.LoginScreen screen) {

        // All three checks run on every call, so only the matching screen is shown; a screen
        // outside the three (such as REGISTER) hides all three and leaves currentState as it was.
        // A null screen throws NullPointerException here.
        if (screen.equals(BaseLoginView.LoginScreen.LOGIN)) {
            currentState = loginView;
            loginView.showView();
            loginView.getPresenter().showView();
        } else {
            loginView.hideView();
        }

        if (screen.equals(BaseLoginView.LoginScreen.IN_PROGRESS)) {
            currentState = inProgressView;
            inProgressView.showView();
            // Besides hideView, the login view is also set to GONE while progress or
            // forgot-password is shown.
            loginView.setVisibility(View.GONE);
        } else {
            inProgressView.hideView();
        }

        if (screen.equals(BaseLoginView.LoginScreen.FORGOT_PASSWORD)) {
            currentState = forgotPasswordView;
            forgotPasswordView.showView();
            loginView.setVisibility(View.GONE);
        } else {
            forgotPasswordView.hideView();
        }

        if (listener != null && currentState != null) {
            // For the progress state this passes NO_ID, because that state has no layout resource.
            listener.setTitle(currentState.getLayoutResource());
        }
    }

    protected void setCurrentState(BaseLoginView currentState) {
        this.currentState = currentState;
    }

    protected BaseLoginStateView getLoginView() {
        return loginView;
    }

    protected LoginStateManagerListener getListener() {
        return listener;
    }

    @Override
    public void onForgotPasswordClicked() {
        // Falls back in three steps: the in-app reset screen, then the reset page opened through
        // ACTION_VIEW when a host fragment exists, then a reset dialog.
        if (appConfig.isInAppPasswordResetEnabled()) {
            switchState(BaseLoginView.LoginScreen.FORGOT_PASSWORD);
        } else if ("uiMobile".equalsIgnoreCase("uiMobile") && getFragment() != null && !this.settings.isBlank("https://iptv-operator.example/tv/passwort-reset/")) {
            Uri resetPassword = Uri.parse("https://iptv-operator.example/tv/passwort-reset/");
            Intent intent = new Intent(Intent.ACTION_VIEW, resetPassword);
            getFragment().startActivity(intent);
        } else {
            dialogHelper.showResetPasswordDialog();
        }
    }

    @Override
    public void onLoginSuccess() {
        if (listener != null) {
            listener.onLoginSuccess();
        }
    }

    @Override
    public void onProgressShown() {
        switchState(BaseLoginView.LoginScreen.IN_PROGRESS);
    }

    @Override
    public void onError(CharSequence errorText) {
        switchState(BaseLoginView.LoginScreen.LOGIN);
    }

    @Override
    public FragmentActivity getActivity() {
        return listener != null ? listener.getHostActivity() : null;
    }

    @Override
    public Fragment getFragment() {
        return listener != null ? listener.getFragment() : null;
    }

    @Override
    public void onRegisterClicked() {
        // The host handles signup only when registration is enabled, a listener exists and it has
        // a signup URL; otherwise REGISTER goes to switchState, which shows none of the managed
        // views.
        if (appConfig.isRegistrationEnabled() && listener != null && listener.hasSignupUrl()) {
            listener.onSignupRequested();
        } else {
            switchState(BaseLoginView.LoginScreen.REGISTER);
        }
    }

    @Override
    public void onProgressHidden() {
        switchState(BaseLoginView.LoginScreen.LOGIN);
    }

    public void onSsoLoginStarted() {
        switchState(BaseLoginView.LoginScreen.IN_PROGRESS);

    }

    @Override
    public void onForgotPasswordRequested() {
        switchState(BaseLoginView.LoginScreen.FORGOT_PASSWORD);
    }

    @Override
    public void onEmailError(CharSequence userName) {
        switchState(BaseLoginView.LoginScreen.FORGOT_PASSWORD);
    }

    @Override
    public boolean canGoBack() {
        // Answering this query also switches back to the login screen, and the result is true on
        // every call.
        switchState(BaseLoginView.LoginScreen.LOGIN);
        return true;
    }

    public interface LoginStateManagerListener {
        void setTitle(int layoutResId);

        void onLoginSuccess();

        void onSignupRequested();

        boolean hasSignupUrl();

        Fragment getFragment();

        FragmentActivity getHostActivity();

        FragmentManager getFragmentManager();
    }
}
