/*
 * Shows the splash-backed onboarding screen with a login button and a signup button whose
 * visibility depends on configuration. Either button opens a LoginFragment as a child fragment,
 * passing the matching start screen. Before opening it, the fragment requires connectivity,
 * offering a dialog whose click retries the request. It also needs a stored session and refreshes
 * one first if none exists. A request is ignored while a LoginFragment is already present under
 * its tag.
 */
package com.lanvonex.mobile.components.login;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.fragment.BaseFragment;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.Toaster;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.service.retrofit.Callback;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.ZapiErrorCallback;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.util.Tracking;

public class OnboardingFragment extends BaseFragment {

    /**
     * OnboardingActivity looks this fragment up by this tag to route Back to its child login
     * fragment.
     */
    public static final String TAG = "OnboardingFragment";

    LoginFragment.LoginFragmentFactory loginFragmentFactory;
    ZapiExceptionMapper accountService;
    NetworkMonitor loginState;
    Toaster toaster;
    SessionPrefs configProvider;
    SessionService sessionService;
    SchedulerProvider dataProvider;
    ObserveOnScheduler dataProviderWrapper;
    DialogHelper dialogs;
    AppConfig featureConfig;

    @BindView(R.id.onboarding_background_simpledraweeview)
    SimpleDraweeView backgroundSimpleDraweeView;

    @BindView(R.id.onboarding_signup_textview)
    View signupButton;

    static public OnboardingFragment newInstance() {
        return new OnboardingFragment();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (signupButton != null) {
            // Signup is hidden when the feature configuration disables it.
            signupButton.setVisibility(featureConfig.isSignupEnabled() ? View.VISIBLE : View.GONE);
        }
        // A res: URI whose path is the drawable's resource id lets the Fresco view load a local
        // drawable through its usual image pipeline.
        Uri uri = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.mobile_splash))
                    .build();
        backgroundSimpleDraweeView.setImageURI(uri);
        if (!featureConfig.isSignupEnabled()) {
            signupButton.setVisibility(View.GONE);
        }
    }

    /**
     * Both handlers are wired to the signup and login text views by
     * OnboardingFragment_ViewBinding; the string becomes LoginFragment's start_screen argument.
     */
    @OnClick
    void onSignupClick() {
        showLoginScreen("start_screen_signup");
    }

    @OnClick
    void onLoginClick() {
        showLoginScreen("start_screen_login");
    }

    private void showLoginScreen(final String startScreen) {
        LoginFragment loginFragment = (LoginFragment) getChildFragmentManager().findFragmentByTag(LoginFragment.TAG);
        // The child manager is checked because loginFragment adds the login screen there under
        // LoginFragment.TAG.
        if (loginFragment != null) {
            //already in the login screen, don't show another
            return;
        }

        if (!loginState.isConnected()) {
            // Clicking any dialog button reruns the whole method, connectivity check included, so
            // the dialog reappears while still offline; an empty startScreen is not retried.
            dialogs.showNetworkRequiredDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!TextUtils.isEmpty(startScreen)) {
                        showLoginScreen(startScreen);
                    }
                }
            });
            return;
        }

        // With no stored session one is refreshed first. Success opens the login screen, a network
        // error shows a toast, and any other error shows nothing and opens nothing.
        if (configProvider.getSession() == null) {
            sessionService.refreshSessionWithErrors(new Callback<SessionResponse>() {
                @Override
                public void onSuccess(SessionResponse sessionResponse) {
                    loginFragment(startScreen);
                }
            }, new ZapiErrorCallback() {
                @Override
                public void onError(ZapiException e) {
                    if (e.isNetworkError()) {
                        toaster.showResource(R.string.no_internet_connection, 0);
                    }
                }
            });
        } else {
            loginFragment(startScreen);
        }
    }

    private void loginFragment(String startScreen) {
        // The fragment is replaced into the child frame under LoginFragment.TAG, which is the tag
        // the duplicate check above and the activity's Back handling search for.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.onboarding_framelayout, loginFragmentFactory.newInstance(startScreen), LoginFragment.TAG)
                .commit();
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return null;
    }

    @Override
    protected void injectComponent(MobileComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.onboarding_fragment;
    }
}
