/*
 * Runs the login screen's sign-in options: email and password, plus single sign-on through
 * Facebook, Google and Amazon, each of which ends with a token sent to SessionService. bindView
 * uses AppConfig and the available SDK objects to decide which provider buttons and boxes the
 * SsoLoginView shows. loginWithProvider or loginWithCredentials starts a flow, and SDK results
 * come back through the listener fields or through onActivityResult, which the host must forward.
 * Each flow ends either in onLoginSuccess, which reads the stored session to choose between
 * provider signup and completion, or in an error path that logs out of all providers and shows a
 * message.
 */
package com.lanvonex.core.component.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.view.View;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager;
import com.amazon.identity.auth.device.authorization.api.AuthorizationListener;
import com.amazon.identity.auth.device.authorization.api.AuthzConstants;
import com.amazon.identity.auth.device.shared.APIListener;
import com.bbv.player.R;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.AccountInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.provider.AccountInfoStore;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.PlayServicesChecker;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.service.retrofit.Callback;
import com.lanvonex.core.service.retrofit.ResponseCallback;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.ZapiErrorCallback;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.SsoLogoutHelper;

import java.io.IOException;
import java.util.Arrays;

public class SsoLoginPresenter extends LifecyclePresenter<SsoLoginPresenter.SsoLoginView> {

    private static final String TAG = "e";

    private final com.google.android.gms.common.api.GoogleApiClient googleApiClient;

    private final AmazonAuthorizationManager amazonAuthManager;

    private final SessionService sessionService;

    private final AppPreferences appPreferences;

    private final SsoLogoutHelper ssoLogoutHelper;

    private final StringProvider stringProvider;

    private final SessionPrefs sessionPrefs;

    private final NetworkMonitor networkMonitor;

    private final CallbackManager callbackManager;

    private final com.google.android.gms.auth.api.signin.GoogleSignInApi googleSignInClient;

    private final com.facebook.login.LoginManager facebookLoginManager;

    private final AppConfig appConfig;

    private final PlayServicesChecker playServicesChecker;

    private final AccountInfoStore accountInfoStore;

    private final String oauthEmailScope = "https://www.googleapis.com/auth/userinfo.email";

    private final String oauthGoogleScope = "oauth2:" + oauthEmailScope;

    /**
     * Set by sendSsoLogin before the server call so that onLoginSuccess can hand the provider to
     * showProviderSignup; ssoLogout clears it.
     */
    private SsoProvider selectedProvider;

    /**
     * Written on the background thread started by fetchGoogleToken and cleared by ssoLogout.
     */
    private String googleToken = null;

    private AccessToken facebookToken = null;

    /**
     * Kept so that the recovery result under code 45654 can retry the token fetch for the same
     * account.
     */
    private String googleAccountName = null;

    /**
     * Computed in bindView and reapplied by showView; before the first bind it is 0, which equals
     * View.VISIBLE.
     */
    private int visibility;

    /**
     * Set when the first recoverable Google auth error opens its recovery screen; it is never
     * reset, so later recoverable errors in this presenter's lifetime go straight to
     * handleSystemError.
     */
    private boolean recoveryAttempted = false;

    /**
     * Registered with the Facebook login manager in bindView; its methods are only called after
     * onActivityResult passes the result to the CallbackManager.
     */
    private FacebookCallback<com.facebook.login.LoginResult> facebookCallback = new FacebookCallback<com.facebook.login.LoginResult>() {

        @Override
        public void onSuccess(com.facebook.login.LoginResult loginResult) {
            // Stored so that getFacebookToken can return it after the login.
            facebookToken = loginResult.getAccessToken();
            sendSsoLogin(SsoProvider.FACEBOOK, facebookToken.getToken());
        }

        @Override
        public void onCancel() {
            SsoLoginView view = getView();
            if (view != null) {
                view.onLoginCancelled();
            }
        }

        @Override
        public void onError(FacebookException exception) {
            handleSystemError();
        }
    };

    /**
     * Second Amazon step: receives the token requested in amazonAuthListener.onSuccess, reading it
     * from the bundle under the SDK's TOKEN key.
     */
    private final APIListener amazonApiListener = new APIListener() {

        @Override
        public void onSuccess(Bundle response) {
            final String token = response.getString(AuthzConstants.BUNDLE_KEY.TOKEN.val);
            Logger.debug(TAG, "Amazon SSO Token Listener: onSuccess()");
            sendSsoLogin(SsoProvider.AMAZON, token);
        }

        @Override
        public void onError(AuthError error) {
            handleSystemError();
        }
    };

    /**
     * First Amazon step, reported by authorize: on success it requests a token with the same
     * scopes as loginWithAmazon; a cancel is posted to the UI thread before the view is touched.
     */
    private final AuthorizationListener amazonAuthListener = new AuthorizationListener() {

        @Override
        public void onCancel(Bundle arg0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SsoLoginView view = getView();
                    if (view != null) {
                        view.onLoginCancelled();
                    }
                }
            });
        }

        @Override
        public void onSuccess(Bundle response) {
            String[] requestedScopes = new String[]{"profile", "postal_code"};
            amazonAuthManager.getToken(requestedScopes, amazonApiListener);
        }

        @Override
        public void onError(AuthError error) {
            handleSystemError();
        }
    };

    /**
     * This pair serves email and password login, and sessionCallback serves SSO logins; both lead
     * to the same onLoginSuccess and handleLoginError.
     */
    private final Callback<SessionResponse> zapiCallback = new Callback<SessionResponse>() {

        @Override
        public void onSuccess(SessionResponse response) {
            onLoginSuccess();
        }
    };

    private final ZapiErrorCallback zapiErrorCallback = new ZapiErrorCallback() {

        @Override
        public void onError(ZapiException error) {
            handleLoginError(error);
        }
    };

    private ResponseCallback<SessionResponse> sessionCallback = new ResponseCallback<SessionResponse>() {

        @Override
        public void onSuccess(SessionResponse response) {
            onLoginSuccess();
        }

        @Override
        public void onError(ZapiException exception) {
            handleLoginError(exception);
        }
    };

    public SsoLoginPresenter(com.google.android.gms.common.api.GoogleApiClient googleApiClient,
                             AmazonAuthorizationManager amazonAuthManager,
                             SsoLogoutHelper ssoLogoutHelper,
                             AppPreferences appPreferences,
                             StringProvider stringProvider,
                             SessionPrefs sessionPrefs,
                             SessionService sessionService,
                             NetworkMonitor networkMonitor,
                             CallbackManager callbackManager,
                             com.facebook.login.LoginManager facebookLoginManager,
                             com.google.android.gms.auth.api.signin.GoogleSignInApi googleSignInClient,
                             AppConfig appConfig,
                             PlayServicesChecker playServicesChecker,
                             AccountInfoStore accountInfoStore) {
        this.amazonAuthManager = amazonAuthManager;
        this.googleApiClient = googleApiClient;
        this.ssoLogoutHelper = ssoLogoutHelper;
        this.appPreferences = appPreferences;
        this.stringProvider = stringProvider;
        this.sessionPrefs = sessionPrefs;
        this.sessionService = sessionService;
        this.networkMonitor = networkMonitor;
        this.callbackManager = callbackManager;
        this.facebookLoginManager = facebookLoginManager;
        this.googleSignInClient = googleSignInClient;
        this.appConfig = appConfig;
        this.playServicesChecker = playServicesChecker;
        this.accountInfoStore = accountInfoStore;
    }

    @Override
    public void bindView(SsoLoginView view) {
        super.bindView(view);
        // The Facebook callback is registered only when the provider is configured and a login
        // manager exists; the same flag decides whether the button is shown.
        boolean facebookActive = appConfig.getSsoProviders().contains(SsoProvider.FACEBOOK) && facebookLoginManager != null;
        if (facebookActive) {
            facebookLoginManager.registerCallback(callbackManager, facebookCallback);
        }
        view.setProviderVisible(SsoProvider.FACEBOOK, facebookActive);

        boolean amazonActive = appConfig.getSsoProviders().contains(SsoProvider.AMAZON) && amazonAuthManager != null;
        if (amazonActive) {
            view.setProviderVisible(SsoProvider.AMAZON, true);
        } else {
            view.setProviderVisible(SsoProvider.AMAZON, false);
        }

        boolean googleActive = appConfig.getSsoProviders().contains(SsoProvider.GOOGLE) && playServicesChecker.isPlayServicesAvailable();
        if (googleActive) {
            view.setProviderVisible(SsoProvider.GOOGLE, true);
        } else {
            view.setProviderVisible(SsoProvider.GOOGLE, false);
        }

        // The SSO block is visible when at least one provider is active; e.g. if only Google is
        // configured but Play services are missing, all three flags are false and the block is
        // GONE.
        visibility = facebookActive || googleActive || amazonActive ? View.VISIBLE : View.GONE;
        view.setVisibility(visibility);
        view.setEmailLoginVisibility(appConfig.isEmailLoginEnabled() ? View.VISIBLE : View.GONE);
        view.setCredentialsVisibility(appConfig.isCredentialsLoginEnabled() ? View.VISIBLE : View.GONE);

        // The register box needs both credentials login and a visible SSO block, so with
        // credentials login on but no active provider it stays hidden.
        final boolean registerBoxVisible = appConfig.isCredentialsLoginEnabled() && visibility == View.VISIBLE;
        view.setRegisterVisibility(registerBoxVisible ? View.VISIBLE : View.GONE);

        String registerLegalText = stringProvider.getRegisterLegalText();
        // The info box appears only when it is enabled and the legal text is non-blank; the text
        // is turned into a Spanned by the account info store.
        if (appConfig.isRegisterInfoEnabled() && !stringProvider.isBlank(registerLegalText)) {
            view.setInfoVisibility(View.VISIBLE);
            view.setInfoText(accountInfoStore.toSpanned(registerLegalText));
        } else {
            view.setInfoVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy2() {
        // The view is read before the superclass teardown, and the Google client's automatic
        // management is stopped for that view's activity.
        SsoLoginView view = getView();
        if (view != null && googleApiClient != null) {
            googleApiClient.stopAutoManage(view.getActivity());
        }
        super.onDestroy2();
    }

    public void loginWithProvider(SsoProvider ssoProvider) {
        // Any provider other than these three starts nothing.
        if (SsoProvider.FACEBOOK.equals(ssoProvider)) {
            loginWithFacebook();
        } else if (SsoProvider.GOOGLE.equals(ssoProvider)) {
            loginWithGoogle();
        } else if (SsoProvider.AMAZON.equals(ssoProvider)) {
            loginWithAmazon();
        }
    }

    /**
     * Checks run in order and stop at the first failure, so with both fields blank only the email
     * error appears; progress is shown only when a request is actually sent.
     */
    void loginWithCredentials(String name, String password) {
        SsoLoginView view = getView();
        if (view == null) {
            return;
        }

        if (stringProvider.isBlank(name)) {
            view.showError(stringProvider.getString(R.string.register_activity_invalid_email));
        } else if (stringProvider.isBlank(password)) {
            view.showError(stringProvider.getString(R.string.register_activity_invalid_password));
        } else {
            if (networkMonitor.isConnected()) {
                view.showProgress();
                sessionService.login(name, password, zapiCallback, zapiErrorCallback);
            } else {
                // network connection error
                view.showError(stringProvider.getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * Reapplies the visibility from the last bindView; nothing happens without a bound view.
     */
    public void showView() {
        SsoLoginView view = getView();
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }

    public AccessToken getFacebookToken() {
        return facebookToken;
    }

    /**
     * Google sign-in results are matched by request code 54648, the code passed in
     * loginWithGoogle, and Google auth recovery results by 45654, the code passed in
     * fetchGoogleToken; every other code is handed to the Facebook callback manager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 54648 is the request code of the Google sign-in activity
        if (requestCode == 54648) {
            // A non-OK result counts as a user cancel; an OK result without success or without an
            // account counts as a system error.
            if (resultCode == Activity.RESULT_OK) {
                com.google.android.gms.auth.api.signin.GoogleSignInResult result = googleSignInClient.getSignInResultFromIntent(data);
                if (result.isSuccess() && result.getSignInAccount() != null) {
                    fetchGoogleToken(result.getSignInAccount().getEmail());
                } else {
                    handleSystemError();
                }
            } else {
                SsoLoginView view = getView();
                if (view != null) {
                    view.onLoginCancelled();
                }
            }
        } else if (requestCode == 45654) {
            if (resultCode == Activity.RESULT_OK) {
                // The retry ignores the returned data and uses the account name saved by the first
                // fetch.
                fetchGoogleToken(googleAccountName);
            } else {
                SsoLoginView view = getView();
                if (view != null) {
                    view.onLoginCancelled();
                }
            }
        } else if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Logs out of all three providers whichever was used, and clears the tokens and the selected
     * provider so the next attempt starts empty.
     */
    private void ssoLogout() {
        Logger.debug(TAG, "ssoLogout");
        ssoLogoutHelper.logoutGoogle();
        ssoLogoutHelper.logoutAmazon();
        ssoLogoutHelper.logoutFacebook();
        facebookToken = null;
        googleToken = null;
        selectedProvider = null;
    }

    private void handleSystemError() {
        // Posted through runOnUiThread because callers include SDK listeners and the token thread;
        // if no view is bound, the action is dropped, and the logout with it.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ssoLogout();
                SsoLoginView view = getView();
                if (view != null) {
                    view.showError(stringProvider.getString(R.string.login_activity_system_error) + "(9015)");
                }
            }
        });
    }

    private void sendSsoLogin(SsoProvider ssoProvider, String token) {
        // Recorded before the request so it is already set when the session callback fires.
        selectedProvider = ssoProvider;
        sessionService.loginWithSso(ssoProvider, token, sessionCallback);
    }

    private void loginWithFacebook() {
        SsoLoginView view = getView();
        if (view == null || facebookLoginManager == null) {
            return;
        }
        facebookLoginManager.logInWithReadPermissions(view.getFragment(), Arrays.asList("email", "public_profile", "user_birthday"));
        view.showProgress();
    }

    private void loginWithGoogle() {
        final SsoLoginView view = getView();
        if (view == null || googleApiClient == null) {
            return;
        }

        // Any existing connection is dropped before the sign-in intent is built.
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
        Intent signInIntent = googleSignInClient.getSignInIntent(googleApiClient);
        view.getFragment().startActivityForResult(signInIntent, 54648);
        view.showProgress();
    }

    private void loginWithAmazon() {
        SsoLoginView view = getView();
        if (view == null || amazonAuthManager == null) {
            return;
        }

        String[] scopes = {"profile", "postal_code"};
        amazonAuthManager.authorize(scopes, Bundle.EMPTY, amazonAuthListener);
        view.showProgress();
    }

    /**
     * GoogleAuthUtil.getToken blocks and must not run on the main thread, so it runs on a new
     * thread; failures are reported through handleSystemError, which posts back to the UI thread.
     */
    private void fetchGoogleToken(final String accountName) {
        final SsoLoginView view = getView();
        if (view == null) {
            return;
        }
        // Saved before the thread starts so that a recovery result can reuse it.
        googleAccountName = accountName;

        new Thread() {

            @Override
            public void run() {
                try {
                    googleToken = com.google.android.gms.auth.GoogleAuthUtil.getToken(view.getActivity(),
                            accountName, oauthGoogleScope);
                } catch (IOException e) {
                    Logger.debug(TAG, e.getMessage());
                    handleSystemError();
                } catch (UserRecoverableAuthException e) {
                    Logger.debug(TAG, e.getMessage());
                    // The first recoverable error opens Google's recovery screen and returns
                    // without reporting; its result arrives under 45654 and calls fetchGoogleToken
                    // again.
                    if (!recoveryAttempted) {
                        recoveryAttempted = true;
                        view.getFragment().startActivityForResult(e.getIntent(), 45654);
                        return;
                    }
                    handleSystemError();
                } catch (GoogleAuthException e) {
                    Logger.debug(TAG, e.getMessage());
                    handleSystemError();
                } catch (Exception e) {
                    Logger.debug(TAG, e.getMessage());
                    handleSystemError();
                }
                // A non-blank token is saved to preferences and sent as a Google SSO login; a null
                // or blank token is reported as a system error.
                if (!stringProvider.isBlank(googleToken)) {
                    appPreferences.setGoogleTk(googleToken);
                    sendSsoLogin(SsoProvider.GOOGLE, googleToken);
                } else {
                    Logger.debug(TAG, "Problem getting access token from Google");
                    handleSystemError();
                }
            }
        }.start();
    }

    /**
     * Runs on the caller's thread: logs out of every provider, then shows the message chosen by
     * getErrorMessage.
     */
    private void handleLoginError(ZapiException error) {
        ssoLogout();
        SsoLoginView view = getView();
        if (view != null) {
            view.showError(getErrorMessage(error));
        }
    }

    /**
     * Without a bound view this returns before the recordings refresh as well.
     */
    private void onLoginSuccess() {
        SsoLoginView view = getView();
        if (view == null) {
            return;
        }

        AccountInfo accountInfo = null;
        boolean newSsoUser = false;
        SessionInfo sessionInfo = sessionPrefs.getSession();
        // A new SSO user is detected only when a logged-in session with account info says so; any
        // missing piece leads to normal completion.
        if (sessionInfo != null && sessionInfo.isLoggedin()) {
            accountInfo = sessionInfo.getAccountInfo();
            if (accountInfo != null) {
                newSsoUser = accountInfo.isNewSsoUser();
            }
        }

        if (newSsoUser && appConfig.isRegistrationEnabled()) {
            // new registered user for given sso-provider
            view.showProviderSignup(selectedProvider, accountInfo);
        } else {
            // existing user login with sso
            view.onLoginComplete();
        }

        // Runs after either branch.
        sessionService.refreshRecordingsNow();
    }

    private CharSequence getErrorMessage(ZapiException error) {

        // A network error takes precedence over any error code.
        if (error.isNetworkError()) {
            return stringProvider.getString(R.string.no_internet_connection);
        }

        switch (error.getErrorCode()) {
            case 12:
                return stringProvider.format(stringProvider.getString(R.string.login_activity_system_error_locale_support),
                        stringProvider.getString(R.string.app_name), "tv@iptv-operator.example");
            case 200:
                return stringProvider.getString(R.string.sign_in_error);
            case 203:
                String message = error.getErrorValue("login");
                if (!stringProvider.isBlank(message)) {
                    return message;
                }
                // Code 203 with a blank "login" value falls through to the generic message below.
                break;
            case 210:
                return stringProvider.getString(R.string.sso_no_email);
            case 422:
                return stringProvider.getString(R.string.error_422_subscription_required);
        }

        // Generic case, e.g. code 500 gives the system error text followed by " (500)".
        return stringProvider.getString(R.string.login_activity_system_error) +
                stringProvider.format(" (%d)", error.getErrorCode());
    }

    /**
     * Posts to the bound view's activity; without a view the action never runs.
     */
    private void runOnUiThread(Runnable action) {
        final SsoLoginView view = getView();
        if (view != null) {
            view.getActivity().runOnUiThread(action);
        }
    }

    /**
     * Implemented by the login screen; getActivity and getFragment are used to launch SDK screens
     * and to reach the UI thread.
     */
    public interface SsoLoginView {
        FragmentActivity getActivity();

        Fragment getFragment();

        void setVisibility(int visibility);

        void setEmailLoginVisibility(int visibility);

        void setCredentialsVisibility(int visibility);

        void setRegisterVisibility(int visibility);

        void setInfoVisibility(int visibility);

        void setProviderVisible(SsoProvider provider, boolean visible);

        void setInfoText(Spanned text);

        void showProgress();

        void showError(CharSequence message);

        void onLoginCancelled();

        void onLoginComplete();

        void showProviderSignup(SsoProvider ssoProvider, AccountInfo accountInfo);
    }
}
