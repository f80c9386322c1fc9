/*
 * Hosts the shop in a web view whose in-page navigations are routed to ShopPresenter, and carries
 * out the presenter's View2 requests. onViewCreated configures the web view and only then binds
 * the presenter, which loads the shop URL at once. onDestroyView unbinds and drops the cached
 * views. Closing and purchase progress go to the host activity through ShopNavigator when the host
 * implements it, and billing results return through onActivityResult to the presenter. The public
 * fields are filled by ShopFragmentInjector.
 */
package com.lanvonex.mobile.components.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bbv.player.R;
import com.lanvonex.core.LifecycleCallbacks;
import com.lanvonex.core.billing.BillingManager;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.model.Shop;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.provider.CookieHelper;
import com.lanvonex.core.provider.DialogHelper;
import android.support.v4.content.ContextCompat;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.fragments.BaseDrawerFragment;
import com.lanvonex.mobile.models.DrawerItem;

import java.util.HashMap;

public final class ShopFragment extends BaseDrawerFragment implements ShopContract.View2 {
    /**
     * Set by ShopFragmentInjector; the lifecycle overrides below dereference it, so injection must
     * happen before the view is created.
     */
    public ShopPresenter presenter;
    /**
     * Stays null when the host context does not implement ShopNavigator, which is why every caller
     * checks it first.
     */
    private ShopNavigator navigator;

    public CookieHelper cookieStoreProvider;

    public DialogHelper alertDialogProvider;
    /**
     * Raw map from an Integer view id to its View, created lazily by findCachedView and emptied in
     * onDestroyView.
     */
    private HashMap viewCache;

    public final ShopPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.shop_webview_fragment;
    }

    @Override
    protected void injectComponent(MobileComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected LifecycleCallbacks getLifecycleListener() {
        // The cast throws ClassCastException unless the injected presenter also implements
        // LifecycleCallbacks.
        return (LifecycleCallbacks) this.presenter;
    }

    @Override
    public boolean isAnalyticsEnabled() {
        // Delegates to ShopPresenter.isAlive, which also steps the web view back or closes the
        // shop, and returns true only while a view is bound.
        return this.presenter.isAlive();
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.shopScreen;
    }

    @Override
    public int getTitleResId() {
        return R.string.nav_shop;
    }

    @Override
    public DrawerItem getDrawerItem() {
        return DrawerItem.SHOP;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ShopNavigator) {
            this.navigator = (ShopNavigator) context;
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        if (context != null) {
            ((WebView) findCachedView(com.lanvonex.core.R.id.shop_webview)).setBackgroundColor(ContextCompat.getColor(context, R.color.s100));
        }
        WebView webView = (WebView) findCachedView(com.lanvonex.core.R.id.shop_webview);
        // Every in-page navigation goes to handleDeepLink; a true result stops the web view from
        // loading the URL, and false lets it load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return getPresenter().handleDeepLink(url);
            }
        });
        webView = (WebView) findCachedView(com.lanvonex.core.R.id.shop_webview);
        webView.getSettings().setMinimumFontSize(1);
        webView = (WebView) findCachedView(com.lanvonex.core.R.id.shop_webview);
        webView.getSettings().setMinimumLogicalFontSize(1);
        webView = (WebView) findCachedView(com.lanvonex.core.R.id.shop_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Binding comes last because bindView loads the shop URL immediately, so the client and
        // JavaScript settings must already be in place for that first page.
        this.presenter.bindView(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarding lets the billing manager finish a purchase flow that startPurchase launched.
        this.presenter.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once unbound, the presenter's loadBuiltUrl finds no view and skips loading. Clearing the
        // cache drops the destroyed views, so a recreated view hierarchy is looked up afresh.
        this.presenter.unbindView();
        clearViewCache();
    }

    @Override
    public void finishShop() {
        // finishShop and closeShop end the same way, through dismissShop on the host.
        ShopNavigator navigator1 = this.navigator;
        if (navigator1 != null) {
            navigator1.dismissShop();
        }
    }

    @Override
    public void startPurchase(BillingManager inAppHelper, String selectedSku, Shop shop) {
        ShopNavigator navigator1 = this.navigator;
        if (navigator1 != null) {
            navigator1.showPurchaseProgress();
        }
        // The activity is passed so the billing flow can be launched, and its result comes back
        // through onActivityResult.
        inAppHelper.purchase(selectedSku, shop, getActivity());
    }

    @Override
    public void loadUrl2(String url) {
        ((WebView) findCachedView(com.lanvonex.core.R.id.shop_webview)).loadUrl(url);
    }

    @Override
    public boolean canGoBack2() {
        return ((WebView) findCachedView(com.lanvonex.core.R.id.shop_webview)).canGoBack();
    }

    @Override
    public void goBack2() {
        ((WebView) findCachedView(com.lanvonex.core.R.id.shop_webview)).goBack();
    }

    @Override
    public void openUri(String action, String uri) {
        startActivity(new Intent(action, Uri.parse(uri)));
    }

    @Override
    public void showErrorDialog() {
        this.alertDialogProvider.showNoProductsDialog();
    }

    @Override
    public String getSessionCookie() {
        // The presenter sends this value as the pzuid query parameter whenever no SSO login is
        // pending.
        return this.cookieStoreProvider.getPzuid();
    }

    @Override
    public void closeShop() {
        ShopNavigator navigator1 = this.navigator;
        if (navigator1 != null) {
            navigator1.dismissShop();
        }
    }

    // Caches view lookups by id until the view is destroyed
    public View findCachedView(int i) {
        // Returns null without caching while the fragment has no root view. A null findViewById
        // result is stored, but it reads back as a miss, so the lookup is retried on the next
        // call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void showError(CharSequence charSequence) {
    }

    @Override
    public void showSsoLogin(SsoProvider ssoProvider) {
    }

    @Override
    public void openSignup(String signupUrl) {
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
