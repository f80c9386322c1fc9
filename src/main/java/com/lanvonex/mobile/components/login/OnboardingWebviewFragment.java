/*
 * Shows shop and signup content in a JavaScript-enabled WebView driven by ShopPresenter, with
 * SsoLoginPresenter running single-sign-on logins started from that content. Link navigations
 * inside the page go to presenter.handleDeepLink. The presenter calls back here to load URLs,
 * start purchases, open external URIs and move through WebView history. Both presenters attach in
 * onViewCreated and detach in onDestroyView. Login outcomes reach the host activity through the
 * LoginView callbacks captured in onAttach, and many SsoLoginView layout setters do nothing
 * because this fragment has no native login form.
 */
package com.lanvonex.mobile.components.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.bbv.player.R;
import com.lanvonex.core.LifecycleCallbacks;
import com.lanvonex.core.billing.BillingManager;
import com.lanvonex.core.component.login.SsoLoginPresenter;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.fragment.BaseFragment;
import com.lanvonex.core.model.AccountInfo;
import com.lanvonex.core.model.Shop;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.provider.ColorFormatter;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.Toaster;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.components.shop.ShopContract;
import com.lanvonex.mobile.components.shop.ShopPresenter;

public class OnboardingWebviewFragment extends BaseFragment
        implements
        SsoLoginPresenter.SsoLoginView,
        ShopContract.View2 {

    public static final String TAG = "OnboardingWebviewFragment";

    ColorFormatter colorProvider;
    ShopPresenter presenter;
    SsoLoginPresenter loginPresenter;
    DialogHelper shopPresenter;
    Toaster toaster;

    @BindView(R.id.shop_webview)
    WebView webView;

    /**
     * Set only when the host implements LoginView and cleared in onDetach; openSignup and
     * onLoginComplete use it without a check, so they need an implementing host that is still
     * attached.
     */
    private LoginView callbacks;

    static public OnboardingWebviewFragment newInstance() {
        return new OnboardingWebviewFragment();
    }

    @Override
    protected void injectComponent(MobileComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.shop_webview_fragment;
    }

    @Override
    protected LifecycleCallbacks getLifecycleListener() {
        // Routes the base class's lifecycle callbacks to the shop presenter.
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginView) {
            callbacks = (LoginView) context;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView.setBackgroundColor(colorProvider.getColor(R.color.s100));

        // Returning true stops the WebView from loading the URL itself; false lets it load
        // normally, so the presenter decides per link.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return presenter.handleDeepLink(url);
            }
        });

        // A minimum of 1 stops the WebView from enlarging small page fonts.
        webView.getSettings().setMinimumFontSize(1);
        webView.getSettings().setMinimumLogicalFontSize(1);
        webView.getSettings().setJavaScriptEnabled(true);

        // The presenters are attached only after the WebView is configured, so a URL loaded right
        // away through loadUrl2 uses these settings.
        presenter.bindView(this);

        loginPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here, not in onDetach, matches the view's lifetime so the presenters do not
        // call into a released webView.
        presenter.detachView();
        loginPresenter.detachView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return presenter.isAlive();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both presenters, shop first and then login.
        loginPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadUrl2(String url) {
        Logger.debug(TAG, "load url: " + url);
        webView.loadUrl(url);
    }

    @Override
    public void startPurchase(BillingManager billingManager, String sku, Shop shop) {
        billingManager.purchase(sku, shop, getActivity());
    }

    @Override
    public void openUri(String action, String url) {
        // For example, ACTION_VIEW with an https URL opens it in an external app; startActivity
        // throws ActivityNotFoundException when nothing handles the intent.
        Uri uri = Uri.parse(url);
        startActivity(new Intent(action, uri));
    }

    @Override
    public void goBack2() {
        webView.goBack();
    }

    @Override
    public void openSignup(String password) {
        callbacks.showError(password);
    }

    @Override
    public void showSsoLogin(SsoProvider provider) {
        // Starts the provider login; the outcome comes back through onLoginComplete,
        // onLoginCancelled or showProviderSignup.
        loginPresenter.loginWithProvider(provider);
    }

    @Override
    public void finishShop() {
        // Finishing the shop counts as a completed login, so the host closes onboarding.
        onLoginComplete();
    }

    @Override
    public boolean canGoBack2() {
        return webView.canGoBack();
    }

    @Override
    public void showError(CharSequence message) {
        toaster.showText(message, 1);
    }

    void openUrl(String url) {
        presenter.openUrl(url);
    }


    public android.support.v4.app.FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onLoginComplete() {
        callbacks.onLoginSucceeded();
    }

    @Override
    public String getSessionCookie() {
        return null;
    }

    @Override
    public void onLoginCancelled() {
        // A cancelled SSO login drops the pending SSO URL in the shop presenter.
        presenter.clearPendingSsoUrl();
    }

    @Override
    public void showProviderSignup(SsoProvider provider, AccountInfo accountInfo) {
        // The provider's account info goes to the shop presenter to continue signup in the web
        // flow.
        presenter.onSsoLogin(provider, accountInfo);
    }

    @Override
    public void setProviderVisible(SsoProvider provider, boolean startFlow) {
    }

    public void onError(CharSequence message) {
        presenter.onError(message);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void setVisibility(int titleResId) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showErrorDialog() {
        shopPresenter.showNoProductsDialog();
    }

    @Override
    public void closeShop() {
        // Finishes every activity in this task, not just the host.
        getActivity().finishAffinity();
    }

    @Override
    public void setEmailLoginVisibility(int textResId) {
    }

    @Override
    public void setInfoText(Spanned html) {
    }

    @Override
    public void setCredentialsVisibility(int drawableResId) {
    }

    @Override
    public void setRegisterVisibility(int textRes) {
    }

    @Override
    public void setInfoVisibility(int textRes) {
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return null;
    }
}
