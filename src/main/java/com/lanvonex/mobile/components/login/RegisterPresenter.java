/*
 * Adds a register screen to the LoginStateManager state machine. For REGISTER only, showState and
 * hideState bind or unbind RegisterStateView and set or clear this object as its listener.
 * switchState makes the register view current and visible for REGISTER, and hides it for any other
 * screen. The register view calls back through its Listener. Errors return to the register screen
 * with a toast, progress switches to IN_PROGRESS, and success goes to the state manager's
 * listener.
 */
package com.lanvonex.mobile.components.login;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.component.login.BaseForgotPasswordStateView;
import com.lanvonex.core.component.login.BaseLoginStateView;
import com.lanvonex.core.component.login.BaseLoginView;
import com.lanvonex.core.component.login.InProgressLoginState;
import com.lanvonex.core.component.login.LoginStateManager;
import com.lanvonex.core.fragment.DatePickerFragment;
import com.lanvonex.core.model.AccountInfo;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.StringProvider;

public class RegisterPresenter extends LoginStateManager implements RegisterStateView.Listener {

    RegisterStateView registerView;

    public RegisterPresenter(StringProvider stringProvider, BaseLoginStateView loginView,
                             InProgressLoginState inProgressLoginState,
                             BaseForgotPasswordStateView forgotPasswordView,
                             RegisterStateView registerView, DialogHelper navigationProvider,
                             AppConfig appInfo) {
        super(stringProvider, loginView, inProgressLoginState, forgotPasswordView, navigationProvider, appInfo);
        this.registerView = registerView;
    }

    public boolean isEmbedded() {
        return false;
    }

    @Override
    public void showState(BaseLoginView.LoginScreen screen, View view) {
        super.showState(screen, view);
        if (BaseLoginView.LoginScreen.REGISTER.equals(screen)) {
            registerView.bindView(view);
            registerView.setListener(this);
        }
    }

    @Override
    public void hideState(BaseLoginView.LoginScreen screen) {
        super.hideState(screen);
        if (BaseLoginView.LoginScreen.REGISTER.equals(screen)) {
            registerView.unbindView();
            // Clearing the listener stops callbacks from the unbound view from reaching this
            // presenter.
            registerView.setListener((RegisterStateView.Listener) null);
        }
    }

    @Override
    public void switchState(BaseLoginView.LoginScreen screen) {
        super.switchState(screen);
        // Each time the register screen is shown, its presenter refreshes the birthday hint.
        if (screen.equals(BaseLoginView.LoginScreen.REGISTER)) {
            setCurrentState(registerView);
            registerView.showView();

            registerView.getPresenter().updateBirthdayView();
        } else {
            registerView.hideView();
        }
    }

    @Override
    public void onSsoAccountInfo(SsoProvider provider, AccountInfo accountInfo) {
        // The SSO account reaches the register view's presenter before the screen switch, so the
        // form is filled before it is shown.
        registerView.getPresenter().onSsoLogin(provider, accountInfo);
        switchState(BaseLoginView.LoginScreen.REGISTER);
    }

    @Override
    public void openLogin() {
        switchState(BaseLoginView.LoginScreen.LOGIN);
    }

    @Override
    public void showDatePicker(org.joda.time.DateTime localDate, DatePickerDialog.OnDateSetListener listener) {
        // The date picker needs the listener's fragment manager. With no listener attached, the
        // request is ignored.
        LoginStateManagerListener stateListener = getListener();
        if (stateListener == null) {
            return;
        }
        DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(localDate);
        datePickerFragment.setOnDateSetListener(listener);
        datePickerFragment.show(stateListener.getFragmentManager(), "DATE_PICKER_TAG");
    }

    @Override
    public void onRegistered() {
        LoginStateManagerListener stateListener = getListener();
        if (stateListener == null) {
            return;
        }
        stateListener.onLoginSuccess();
    }

    @Override
    public void showError(String error) {
        // Switching back to REGISTER first leaves the IN_PROGRESS screen that showProgress
        // entered, then the toast shows the message.
        switchState(BaseLoginView.LoginScreen.REGISTER);
        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        switchState(BaseLoginView.LoginScreen.IN_PROGRESS);
    }

    @Override
    public AccessToken getAccessToken() {
        // The register view has no token of its own. Its getAccessToken request ends here, reading
        // the Facebook token from the login view's presenter.
        return getLoginView().getPresenter().getFacebookToken();
    }
}
