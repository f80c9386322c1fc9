/*
 * Hosts the onboarding and login screens and hands navigation decisions to OnboardingPresenter,
 * which is bound during injection and also serves as the lifecycle listener. The presenter calls
 * openScreen to swap fragments in the onboarding frame. LoginFragment and the webview fragment
 * report back through the LoginFragmentListener and LoginView methods: success closes the screen,
 * errors return to the start screen, and signup opens the webview. Back removes an open
 * LoginFragment whether it is nested in OnboardingFragment or added directly; from the bare
 * onboarding screen it finishes the task's activities.
 */
package com.lanvonex.mobile.components.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bbv.player.R;
import com.lanvonex.core.BaseActivity;
import com.lanvonex.core.LifecycleCallbacks;
import com.lanvonex.core.di.MobileComponent;
import com.lanvonex.core.fragment.BaseFragment;

public class OnboardingActivity extends BaseActivity
        implements LoginFragment.LoginFragmentListener, OnboardingPresenter.View2 {

    public static final String TAG = "OnboardingActivity";

    OnboardingPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, OnboardingActivity.class);
        // With CLEAR_TOP, an instance already running in the task has the activities above it
        // closed instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.onboarding_activity;
    }

    @Override
    protected LifecycleCallbacks createLifecycleListener() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate so the first layout already uses it:
        // tablets follow the sensor, phones are locked to portrait.
        boolean isTablet = getResources().getBoolean(R.bool.tablet_ui);
        if (isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void injectComponent(MobileComponent component) {
        component.inject(this);
        // presenter is read only after component.inject, and is bound to this view before anything
        // else uses it.
        presenter.bindView(this);
    }

    @Override
    public void openScreen(String tag, BaseFragment fragment) {
        // An existing fragment with the same tag is reused, so its state is kept and the passed-in
        // instance is dropped.
        Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (oldFragment != null) {
            fragment = (BaseFragment) oldFragment;
        }

        tryPopBackStack(getSupportFragmentManager().beginTransaction()
                .replace(R.id.onboarding_framelayout, fragment, tag));
    }

    @Override
    public void onOverlayClick() {
        presenter.goBack();
    }

    @Override
    public void openSignupUrl(String signupUrl) {
        presenter.showWebview(getSupportFragmentManager(), signupUrl);
    }

    @Override
    public void onBackPressed() {
        // Order matters: a login nested in onboarding is checked first, then onboarding alone
        // (which finishes the task's activities), then a top-level login. super.onBackPressed is
        // not called on any path.
        FragmentManager fragmentManager = getSupportFragmentManager();
        OnboardingFragment onboardingFragment = (OnboardingFragment) fragmentManager.findFragmentByTag(OnboardingFragment.TAG);
        if (onboardingFragment != null) {
            FragmentManager childFragmentManager = onboardingFragment.getChildFragmentManager();
            LoginFragment loginFragment = (LoginFragment) childFragmentManager.findFragmentByTag(LoginFragment.TAG);
            if (loginFragment != null) {
                childFragmentManager.beginTransaction().remove(loginFragment).commit();
            } else {
                finishAffinity();
            }
            return;
        }

        LoginFragment loginFragment = (LoginFragment) fragmentManager.findFragmentByTag(LoginFragment.TAG);
        if (loginFragment != null) {
            fragmentManager.beginTransaction().remove(loginFragment).commit();
            return;
        }

        OnboardingWebviewFragment webviewFragment = (OnboardingWebviewFragment) fragmentManager.findFragmentByTag(OnboardingWebviewFragment.TAG);
        if (webviewFragment != null) {
            webviewFragment.isAnalyticsEnabled();
        }
    }

    @Override
    public void onLoginSucceeded() {
        presenter.closeScreen();
    }

    @Override
    public void showError(String errorMessage) {
        // Errors are shown by returning to the start screen with the message.
        presenter.showStartScreen(getSupportFragmentManager(), errorMessage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The FragmentManager is passed so the presenter can route the result to whichever
        // fragment started the request.
        presenter.forwardActivityResult(requestCode, resultCode, data, getSupportFragmentManager());
    }
}
