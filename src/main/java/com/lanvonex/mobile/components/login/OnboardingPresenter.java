/*
 * Chooses which onboarding screen the host shows when it is created, and offers helpers for later
 * fragment work. When offline, plain onboarding opens at once. Otherwise the stored session is
 * used, or refreshed asynchronously through the session service when absent. handleSession then
 * picks the webview screen or plain onboarding. The methods that reach the view through getView2
 * first check that one is attached, so late callbacks do nothing after detach.
 */
package com.lanvonex.mobile.components.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bbv.player.R;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.fragment.BaseFragment;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.service.retrofit.Callback;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.ZapiErrorCallback;
import com.lanvonex.core.service.retrofit.ZapiException;

class OnboardingPresenter extends LifecyclePresenter<OnboardingPresenter.View2> {

    private final NetworkMonitor accountProvider;
    private final SessionPrefs sessionProvider;
    private final SessionService zapiService;
    private final AppConfig appInfo;
    private final LoginFragment.LoginFragmentFactory loginPresenter;
    private final AndroidVersion featureProvider;
    private final SchedulerProvider loginTracker;
    private final ObserveOnScheduler loginAnalytics;

    OnboardingPresenter(NetworkMonitor accountProvider,
                        SessionPrefs sessionProvider,
                        SessionService zapiService,
                        AppConfig appInfo,
                        LoginFragment.LoginFragmentFactory loginPresenter,
                        AndroidVersion featureProvider,
                        SchedulerProvider loginTracker,
                        ObserveOnScheduler loginAnalytics) {
        this.accountProvider = accountProvider;
        this.sessionProvider = sessionProvider;
        this.zapiService = zapiService;
        this.appInfo = appInfo;
        this.loginPresenter = loginPresenter;
        this.featureProvider = featureProvider;
        this.loginTracker = loginTracker;
        this.loginAnalytics = loginAnalytics;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Offline short cut: no session lookup or refresh is attempted at all.
        if (!accountProvider.isConnected()) {
            showOnboarding();
            return;
        }

        SessionInfo session = sessionProvider.getSession();

        // With no stored session, the refresh decides the screen later. A success passes the
        // response's session, which may itself be null, to handleSession. Any service error falls
        // back to plain onboarding.
        if (session == null) {
            zapiService.refreshSessionWithErrors(new Callback<SessionResponse>() {
                @Override
                public void onSuccess(SessionResponse response) {
                    OnboardingPresenter.this.handleSession(response.getSessionInfo());
                }
            }, new ZapiErrorCallback() {
                @Override
                public void onError(ZapiException e) {
                    OnboardingPresenter.this.showOnboarding();
                }
            });
        } else {
            handleSession(session);
        }
    }

    void closeScreen() {
        OnboardingPresenter.View2 view = getView2();
        if (view != null) {
            view.finish();
        }
    }

    /**
     * Adds the login fragment into onboarding_framelayout without replacing what is there. It is
     * tagged LoginFragment.TAG and built with the "start_screen_login" key and the given signup
     * url.
     */
    void showStartScreen(android.support.v4.app.FragmentManager fm, String url) {
        fm.beginTransaction()
                .add(R.id.onboarding_framelayout, loginPresenter.newInstanceWithSignupUrl("start_screen_login", url), LoginFragment.TAG)
                .commit();
    }

    /**
     * A result is forwarded only if the webview fragment is currently in the manager under its
     * tag. Otherwise it is dropped.
     */
    void forwardActivityResult(int requestCode, int resultCode, Intent data, android.support.v4.app.FragmentManager fm) {

        Fragment webviewFragmentWithShop = fm.findFragmentByTag(OnboardingWebviewFragment.TAG);

        if (webviewFragmentWithShop != null) {
            webviewFragmentWithShop.onActivityResult(requestCode, resultCode, data);
        }
    }

    void showWebview(android.support.v4.app.FragmentManager fm, String url) {
        OnboardingPresenter.View2 view = getView2();
        if (view == null) {
            return;
        }
        // Reuses the webview fragment already registered under its tag rather than creating one.
        // It loads the url into it before asking the view to open it.
        OnboardingWebviewFragment fragment = (OnboardingWebviewFragment) fm.findFragmentByTag(OnboardingWebviewFragment.TAG);
        fragment.openUrl(url);
        view.openScreen(OnboardingWebviewFragment.TAG, fragment);

    }

    void goBack() {
        OnboardingPresenter.View2 view = getView2();
        if (view != null) {
            view.onBackPressed();
        }
    }

    /**
     * A null session, as a refresh can deliver, means plain onboarding.
     */
    private void handleSession(SessionInfo session) {
        if (session == null) {
            showOnboarding();
            return;
        }

        // All four conditions must hold to get the webview screen. For example, shop enabled, shop
        // url present, connected and API 21 gives the webview, while the same case on API 19 gives
        // onboarding. Connectivity is checked again because this also runs after the asynchronous
        // refresh returns.
        if (appInfo.isShopEnabled() && session.hasShopUrl() && accountProvider.isConnected()
                && featureProvider.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            showWebviewScreen();
        } else {
            showOnboarding();
        }
    }

    /**
     * Does nothing when no view is attached.
     */
    private void showOnboarding() {
        OnboardingPresenter.View2 view = getView2();
        if (view != null) {
            view.openScreen(OnboardingFragment.TAG, OnboardingFragment.newInstance());
        }
    }

    /**
     * Unlike showWebview, this opens a new webview fragment instance rather than looking one up.
     */
    private void showWebviewScreen() {
        OnboardingPresenter.View2 view = getView2();
        if (view != null) {
            view.openScreen(OnboardingWebviewFragment.TAG, OnboardingWebviewFragment.newInstance());
        }
    }

    /**
     * Operations the hosting screen provides: opening a tagged fragment, finishing, and back
     * navigation.
     */
    interface View2 {
        void openScreen(String tag, BaseFragment fragment);

        void finish();

        void onBackPressed();
    }
}
