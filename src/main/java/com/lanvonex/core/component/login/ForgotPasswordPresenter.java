/*
 * Runs the forgot-password flow for a ForgotPasswordView: it enables submit while the email is
 * non-blank, checks the email and connectivity before calling requestAccountToken, and on success
 * switches the screen to a confirmation state. Each entry point fetches the view through getView2
 * and returns early when it is null, so calls made while no view is attached do nothing. showHint
 * sets the initial state that the success path later replaces.
 */
package com.lanvonex.core.component.login;

import com.bbv.player.R;
import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.response.ZapiSuccessResponse;
import com.lanvonex.core.service.retrofit.ResponseCallback;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.ZapiException;

/**
 * Presenter for forgot password screen
 */
public class ForgotPasswordPresenter extends LifecyclePresenter<ForgotPasswordPresenter.ForgotPasswordView> {

    private final NetworkMonitor connectivityChecker;
    private final SessionService zapiService;
    private final StringProvider resourceProvider;

    public ForgotPasswordPresenter(StringProvider resourceProvider, NetworkMonitor connectivityChecker, SessionService zapiService) {
        this.resourceProvider = resourceProvider;
        this.connectivityChecker = connectivityChecker;
        this.zapiService = zapiService;
    }

    void sendPasswordReset(final String email) {
        ForgotPasswordView view = getView2();
        if (view == null) return;

        // The order matters: a blank email is reported before connectivity is checked, so an
        // offline user with an empty field sees the missing-email message.
        if (resourceProvider.isBlank(email)) {
            view.showEmailError(resourceProvider.getString(R.string.no_email_address));
            return;
        }

        if (!connectivityChecker.isConnected()) {
            view.showEmailError(resourceProvider.getString(R.string.no_internet_connection));
            return;
        }

        // Submit is disabled and progress is shown before the request, so the button cannot be
        // tapped again while the request runs.
        view.setSubmitEnabled(false);
        view.showProgress();
        // The callback captures the local view, so it updates that view even if a different one is
        // attached by the time the response arrives.
        zapiService.requestAccountToken(email, new ResponseCallback<ZapiSuccessResponse>() {
            @Override
            public void onSuccess(ZapiSuccessResponse result) {
                view.hideProgress();

                // The confirmation string is formatted with the same email that was submitted.
                String hintMessage = resourceProvider.getFormattedString(R.string.sign_in_reset_password_confirmation, email);
                view.setEmail(email);
                view.showHint(hintMessage);
                // Submit stays disabled after success, leaving the relabelled and focused cancel
                // button as the way back.
                view.setSubmitEnabled(false);
                view.setCancelText(resourceProvider.getString(R.string.back_to_sign_in));
                view.focusCancelButton();
            }

            @Override
            public void onError(ZapiException exception) {
                view.showEmailError(resourceProvider.getString(R.string.sign_in_reset_password_error));
            }
        });
    }

    void validateEmail(CharSequence email) {
        ForgotPasswordView view = getView2();
        if (view == null) return;

        // Typing into an empty field enables submit, and deleting the last character disables it
        // again, as decided by isBlank.
        view.setSubmitEnabled(!resourceProvider.isBlank(email));
    }

    void onCancel() {
        ForgotPasswordView view = getView2();
        if (view == null) return;

        view.close();
    }

    void showHint() {
        ForgotPasswordView view = getView2();
        if (view == null) return;

        view.showHint(resourceProvider.getString(R.string.sign_in_reset_password_hint));
        view.setCancelText(resourceProvider.getString(R.string.cancel));
        view.setEmail("");
    }

    interface ForgotPasswordView {

        void showProgress();

        void hideProgress();

        void showEmailError(CharSequence errorMessage);

        void setSubmitEnabled(boolean shouldEnable);

        void showHint(CharSequence hint);

        void setCancelText(CharSequence s);

        void close();

        void setEmail(CharSequence email);

        void focusCancelButton();
    }
}
