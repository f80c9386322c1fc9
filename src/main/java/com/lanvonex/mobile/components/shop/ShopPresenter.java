/*
 * Drives the shop web view. It builds each page URL with callback deep links and a session id as
 * query parameters, intercepts those deep links when the page navigates to them, and runs in-app
 * billing and SSO flows in between. onCreate checks the deep link configuration and connects
 * billing, and bindView loads the shop page. handleDeepLink stores the SKU and redirect URLs that
 * the later success, error and SSO callbacks load. All page loads pass through loadBuiltUrl, so
 * nothing loads while no view is bound.
 */
package com.lanvonex.mobile.components.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bbv.player.R;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.billing.BillingManager;
import com.lanvonex.core.billing.Purchase;
import com.lanvonex.core.deeplink.DeepLinkHandler;
import com.lanvonex.core.legal.CatalogPrefs;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.model.AccountInfo;
import com.lanvonex.core.model.PendingSubscription;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.model.Shop;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.provider.CookieHelper;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.UriBuilderProvider;
import com.lanvonex.core.provider.UriBuilderProvider.UriBuilder;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.service.response.ZapiSuccessResponse;
import com.lanvonex.core.service.retrofit.Callback;
import com.lanvonex.core.service.retrofit.ResponseCallback;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.SubscriptionPurchaser;

import io.reactivex.functions.Consumer;

public final class ShopPresenter extends LifecyclePresenter<ShopContract.View2> implements BillingManager.PurchaseListener {
    private final StringProvider stringProvider;
    private final BillingManager inAppHelper;
    private final AppConfig variant;
    private final SessionPrefs sessionPrefs;
    private final UriBuilderProvider uriProvider;
    private final DeepLinkHandler deepLinkResolver;
    private final CookieHelper cookieStoreProvider;
    private final SessionService zapiClient;
    private final SubscriptionPurchaser subscriptionUtils;
    private final CatalogPrefs catalogPrefs;
    private final ZapiService.ZapiServiceStarter zapiServiceStartAction;
    private final AnalyticsTracker trackingHelper;
    private final SchedulerProvider subscribeOnScheduler;
    private final ObserveOnScheduler observeOnScheduler;
    /**
     * Query parameter names under which appendQueryParameters sends the callback deep links;
     * openSsoSuccess and handleDeepLink use the last two.
     */
    private final String ssoUrlParam;
    private final String loginUrlParam;
    private final String successUrlParam;
    private final String purchaseUrlParam;
    private final String showLoginUrlParam;
    private final String ssoProvidersParam;
    private final String ssoSuccessUrlParam;
    private final String tempSsoPasswordParam;
    /**
     * Set by onShopReady. While it is null, a purchase link shows the no-products dialog instead
     * of starting a purchase.
     */
    private Shop shop;
    /**
     * Redirects taken from the last purchase link after resolveShopRedirect; openIapSuccess and
     * openIapError load them.
     */
    private String iapSuccessUrl;
    private String iapErrorUrl;
    /**
     * Non-empty while a show-login or SSO flow is pending. It decides where appendQueryParameters
     * takes pzuid from, and it is the base URL for openSsoSuccess.
     */
    private String pendingSsoUrl;
    /**
     * Last SKU from a purchase or SSO link, sent again as selectedSku on every later page load.
     */
    private String selectedSku;

    public ShopPresenter(StringProvider stringProvider, BillingManager inAppHelper, AppConfig variant, SessionPrefs sessionPrefs, UriBuilderProvider uriProvider, DeepLinkHandler deepLinkResolver, CookieHelper cookieStoreProvider, SessionService zapiClient, SubscriptionPurchaser subscriptionUtils, CatalogPrefs catalogPrefs, ZapiService.ZapiServiceStarter zapiServiceStartAction, AnalyticsTracker trackingHelper, SchedulerProvider subscribeOnScheduler, ObserveOnScheduler observeOnScheduler) {
        super();
        this.stringProvider = stringProvider;
        this.inAppHelper = inAppHelper;
        this.variant = variant;
        this.sessionPrefs = sessionPrefs;
        this.uriProvider = uriProvider;
        this.deepLinkResolver = deepLinkResolver;
        this.cookieStoreProvider = cookieStoreProvider;
        this.zapiClient = zapiClient;
        this.subscriptionUtils = subscriptionUtils;
        this.catalogPrefs = catalogPrefs;
        this.zapiServiceStartAction = zapiServiceStartAction;
        this.trackingHelper = trackingHelper;
        this.subscribeOnScheduler = subscribeOnScheduler;
        this.observeOnScheduler = observeOnScheduler;
        this.ssoUrlParam = "ssoUrl";
        this.loginUrlParam = "loginUrl";
        this.successUrlParam = "successUrl";
        this.purchaseUrlParam = "purchaseUrl";
        this.showLoginUrlParam = "showLoginUrl";
        this.ssoProvidersParam = "ssoProviders";
        this.ssoSuccessUrlParam = "ssoSuccessUrl";
        this.tempSsoPasswordParam = "tempSsoPassword";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the deep link host and the deep link scheme must be non-blank; otherwise creation
        // fails with IllegalStateException.
        if (!this.stringProvider.isBlank(this.stringProvider.getString(R.string.DEEP_LINK_HOST)) && !this.stringProvider.isBlank(this.stringProvider.getString(R.string.DEEP_LINK_SCHEME))) {
            // Only the ANDROID shop variant registers this presenter as a billing listener and
            // connects.
            if (Shop.ANDROID == this.variant.getShop()) {
                this.inAppHelper.addListener(this);
                this.inAppHelper.connect();
            }
        } else {
            throw new IllegalStateException("You are using the onboarding webview presenter but the variant deep link host and scheme configurations are missing");
        }
    }

    @Override
    public void bindView(ShopContract.View2 view) {
        super.bindView(view);
        // Every bind reloads the shop page with freshly built parameters.
        openShopUrl();
    }

    @Override
    public void onShopReady(Shop shop) {
        this.shop = shop;
        // Kept here for purchase links and also handed to the billing manager.
        this.inAppHelper.setShop(shop);
    }

    @Override
    public void onShopUpdated(Shop shop) {
    }

    @Override
    public void onPurchaseError(int errorCode) {
        // Code 9007 is handled like a completed purchase: the session is fetched and the success
        // page is loaded. Any other code loads the error page.
        if (errorCode == 9007) {
            fetchSession();
            openIapSuccess();
            return;
        }
        openIapError();
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void onPurchaseSuccess(Shop shop, final Purchase purchase) {
        // Sends the receipt JSON built from the purchase on the IO scheduler. The outcome is
        // handled on the main scheduler, where the web view is touched.
        this.zapiClient.sendSubscriptionReceipt(new PendingSubscription(Shop.ANDROID, this.subscriptionUtils.buildPurchaseJson(purchase))).subscribeOn(this.subscribeOnScheduler.getIoScheduler()).observeOn(this.observeOnScheduler.getMainScheduler()).subscribe(new Consumer<ZapiSuccessResponse>() {
            @Override
            public void accept(ZapiSuccessResponse response) {
                fetchSession();
                openIapSuccess();
                // Tracking runs after the success page load, using product info looked up by the
                // purchased SKU.
                trackingHelper.trackPurchase(inAppHelper.getProductInfo(purchase.getSku()));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                openIapError();
            }
        });
    }

    @Override
    public void onShopError(Shop shop) {
    }

    /**
     * Acts as back handling. It steps the web view back when there is history, otherwise closes
     * the shop, and reports true. With no bound view it does nothing and returns false.
     */
    @Override
    public boolean isAlive() {
        ShopContract.View2 view = getView2();
        if (view != null) {
            if (view.canGoBack2()) {
                view.goBack2();
            } else {
                view.closeShop();
            }
            return true;
        }
        return false;
    }

    public void openUrl(String url) {
        UriBuilder builder = this.uriProvider.newBuilderFromUrl(url);
        loadBuiltUrl(builder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.inAppHelper.handleActivityResult(requestCode, resultCode, data);
    }

    public boolean handleDeepLink(String url) {
        ShopContract.View2 view = getView2();
        if (view != null) {
            // Parsed once here; each branch below reads its query parameters from this Uri.
            Uri uri = this.uriProvider.newBuilderFromUrl(url).build();
            // Link types are tested in this order and the first match wins.
            if (this.deepLinkResolver.isHighlightsLink(url)) {
                view.finishShop();
                return true;
            } else if (this.deepLinkResolver.isLoginLink(url)) {
                // Stores pzuid from the login link, then tracks a signup when isNewUser is exactly
                // true and a login otherwise.
                this.cookieStoreProvider.setPzuid(uri.getQueryParameter("pzuid"));
                if (isNewSsoUser(uri)) {
                    this.trackingHelper.trackSignupState((SsoProvider) null, true);
                } else {
                    this.trackingHelper.trackLoginState((SsoProvider) null, true);
                }
                this.zapiClient.refreshSessionWith(new Callback<SessionResponse>() {
                    @Override
                    public final void onSuccess(SessionResponse sessionResponse) {
                        startZapiService();
                    }
                });
                // Returning false lets the web view go on loading the login link itself. The
                // session refresh runs alongside, and when it succeeds it starts the ZAPI loads.
                return false;
            } else if (this.deepLinkResolver.isPurchaseLink(url)) {
                String queryParameter = uri.getQueryParameter("selectedSku");
                this.selectedSku = queryParameter;
                // resolveShopRedirect replaces redirects that point away from the shop host with
                // the shop URL.
                this.iapSuccessUrl = resolveShopRedirect(uri.getQueryParameter("iapSuccessUrl"));
                this.iapErrorUrl = resolveShopRedirect(uri.getQueryParameter("iapErrorUrl"));
                // A trial SKU is refused when the stored account has already redeemed services,
                // and the error page loads instead of a purchase.
                if (this.catalogPrefs.load().containsSkuInTrialProductList(queryParameter)) {
                    AccountInfo accountInfo = this.sessionPrefs.getAccountInfo();
                    if (accountInfo != null && accountInfo.hasRedeemedServices()) {
                        openIapError();
                        return true;
                    }
                }
                // If onShopReady has not supplied a shop, the no-products dialog is shown.
                Shop shop = this.shop;
                if (shop == null) {
                    view.showErrorDialog();
                    return true;
                }
                BillingManager billingManager = this.inAppHelper;
                view.startPurchase(billingManager, queryParameter, shop);
                return true;
            } else if (this.deepLinkResolver.isExternalLink(url)) {
                String queryParameter2 = uri.getQueryParameter("url");
                // Hands the url parameter to the system with a VIEW intent, leaving the web view
                // on its current page.
                view.openUri("android.intent.action.VIEW", queryParameter2);
                return true;
            } else if (this.deepLinkResolver.isShowLoginLink(url)) {
                // Only the success redirect is kept; the sign-up URL goes straight to the view.
                this.pendingSsoUrl = resolveShopRedirect(uri.getQueryParameter(this.ssoSuccessUrlParam));
                String queryParameter3 = uri.getQueryParameter("signupUrl");
                view.openSignup(queryParameter3);
                return true;
            } else if (this.deepLinkResolver.isSsoLink(url)) {
                this.pendingSsoUrl = resolveShopRedirect(uri.getQueryParameter(this.ssoSuccessUrlParam));
                this.selectedSku = uri.getQueryParameter("selectedSku");
                String queryParameter5 = uri.getQueryParameter("ssoProvider");
                // An ssoProvider id that matches none of the three providers falls through to the
                // final return false, so the web view loads the link.
                if (TextUtils.equals(SsoProvider.FACEBOOK.getId(), queryParameter5)) {
                    view.showSsoLogin(SsoProvider.FACEBOOK);
                    return true;
                }
                if (TextUtils.equals(SsoProvider.GOOGLE.getId(), queryParameter5)) {
                    view.showSsoLogin(SsoProvider.GOOGLE);
                    return true;
                }
                if (TextUtils.equals(SsoProvider.AMAZON.getId(), queryParameter5)) {
                    view.showSsoLogin(SsoProvider.AMAZON);
                    return true;
                }
            }
        }
        // Also reached with no bound view and for URLs that match no link type; false lets the web
        // view load them normally.
        return false;
    }

    /**
     * Depends on pendingSsoUrl having been set by an earlier show-login or SSO link.
     */
    public void onSsoLogin(SsoProvider ssoProvider, AccountInfo accountInfo) {
        openSsoSuccess(accountInfo);
        this.trackingHelper.trackSignupState(ssoProvider, true);
    }

    public void clearPendingSsoUrl() {
        this.pendingSsoUrl = (String) null;
    }

    /**
     * pendingSsoUrl is cleared before the reload so that appendQueryParameters takes pzuid from
     * the view's session cookie again.
     */
    public void onError(CharSequence message) {
        ShopContract.View2 view = getView2();
        if (view != null) {
            view.showError(message);
        }
        this.pendingSsoUrl = (String) null;
        openShopUrl();
    }

    private final void loadBuiltUrl(UriBuilder builder) {
        ShopContract.View2 view = getView2();
        if (view != null) {
            // Parameters are appended only here, so every page the presenter loads carries the
            // same callback links and session id.
            String builder2 = appendQueryParameters(builder).toString();
            view.loadUrl2(builder2);
        }
    }

    private final UriBuilder appendQueryParameters(UriBuilder builder) {
        // Each callback is a deep link built by the resolver, so when the page navigates to one,
        // handleDeepLink intercepts it.
        appendIfPresent(builder, this.showLoginUrlParam, this.deepLinkResolver.buildUrl("showLogin"));
        appendIfPresent(builder, this.ssoProvidersParam, getSsoProviderList());
        appendIfPresent(builder, this.ssoUrlParam, this.deepLinkResolver.buildUrl("sso"));
        appendIfPresent(builder, this.loginUrlParam, this.deepLinkResolver.buildUrl("login"));
        appendIfPresent(builder, this.successUrlParam, this.deepLinkResolver.buildUrl("highlightsPage"));
        appendIfPresent(builder, this.purchaseUrlParam, this.deepLinkResolver.buildUrl("purchase"));
        appendIfPresent(builder, "selectedSku", this.selectedSku);
        // While an SSO login is pending the pzuid comes from the cookie store, otherwise from the view's session cookie
        String pendingSsoUrl = this.pendingSsoUrl;
        if (pendingSsoUrl != null && pendingSsoUrl.length() != 0) {
            appendIfPresent(builder, "pzuid", this.cookieStoreProvider.getPzuid());
        } else {
            String pzuid;
            ShopContract.View2 view = getView2();
            // With no view or no cookie the value becomes empty, which appendIfPresent skips, so
            // pzuid is left off the URL.
            if (view == null || (pzuid = view.getSessionCookie()) == null) {
                pzuid = "";
            }
            appendIfPresent(builder, "pzuid", pzuid);
        }
        return builder;
    }

    private final void appendIfPresent(UriBuilder builder, String key, String value) {
        // Null or empty keys and values are skipped, so missing optional data never becomes an
        // empty parameter.
        if (key != null && key.length() != 0 && value != null && value.length() != 0) {
            builder.appendQueryParameter(key, value);
        }
    }

    /**
     * Joins the provider ids with commas and removes the trailing one. For example, ids a and b
     * give "a,b," and then "a,b". With no providers, lastIndexOf returns -1, nothing is removed,
     * and the empty result is skipped by appendIfPresent.
     */
    private final String getSsoProviderList() {
        StringBuilder stringBuilder = new StringBuilder();
        for (SsoProvider provider : this.variant.getSsoProviders()) {
            stringBuilder.append(provider.getId());
            stringBuilder.append(",");
        }
        int lastIndexOf = stringBuilder.lastIndexOf(",");
        if (lastIndexOf >= 0) {
            stringBuilder.deleteCharAt(lastIndexOf);
        }
        return stringBuilder.toString();
    }

    private final void openIapSuccess() {
        // Uses the redirect stored by the most recent purchase link, which is null before any
        // purchase link arrives.
        UriBuilder builder = this.uriProvider.newBuilderFromUrl(this.iapSuccessUrl);
        loadBuiltUrl(builder);
    }

    private final void openIapError() {
        UriBuilder builder = this.uriProvider.newBuilderFromUrl(this.iapErrorUrl);
        loadBuiltUrl(builder);
    }

    private final void openSsoSuccess(AccountInfo accountInfo) {
        UriBuilder builder = this.uriProvider.newBuilderFromUrl(this.pendingSsoUrl);
        // Adds the SSO outcome from accountInfo to the pending URL. loadBuiltUrl then appends the
        // standard parameters, and because pendingSsoUrl is still set, pzuid comes from the cookie
        // store.
        builder.appendQueryParameter("isNewUser", String.valueOf(accountInfo.isNewSsoUser()));
        builder.appendQueryParameter(this.tempSsoPasswordParam, accountInfo.getPassword());
        loadBuiltUrl(builder);
    }

    /**
     * Starts the channel, power guide and catalog loads in that order; it is called after a
     * session refresh or fetch succeeds.
     */
    private final void startZapiService() {
        this.zapiServiceStartAction.startChannels();
        this.zapiServiceStartAction.startPowerGuide();
        this.zapiServiceStartAction.startCatalog();
    }

    private final void fetchSession() {
        // Only a successful fetch starts the ZAPI loads.
        this.zapiClient.fetchSession(new ResponseCallback<SessionResponse>() {
            @Override
            public void onError(ZapiException zapiException) {
            }

            @Override
            public void onSuccess(SessionResponse sessionResponse) {
                startZapiService();
            }
        });
    }

    private final void openShopUrl() {
        SessionInfo sessionInfo = this.sessionPrefs.getSession();
        // When there is no stored session, null is passed to the URL builder.
        UriBuilder builder = this.uriProvider.newBuilderFromUrl(sessionInfo != null ? sessionInfo.getShopUrl() : null);
        loadBuiltUrl(builder);
    }

    private String resolveShopRedirect(String url) {
        if (url == null) {
            return null;
        }
        SessionInfo sessionInfo = this.sessionPrefs.getSession();
        String shopUrl = sessionInfo != null ? sessionInfo.getShopUrl() : null;
        String shopHost = shopUrl != null ? Uri.parse(shopUrl).getHost() : null;
        String host = Uri.parse(url).getHost();
        // A redirect whose host equals the session shop URL's host, ignoring case, is returned
        // unchanged. A redirect on another host, one without a host, or one checked when there is
        // no shop URL gets the shop URL instead, which may be null. A null url returns null.
        if (host != null && shopHost != null && host.equalsIgnoreCase(shopHost)) {
            return url;
        }
        return shopUrl;
    }

    private final boolean isNewSsoUser(Uri uri) {
        // Only the exact lowercase string true counts; a missing parameter means the user is not
        // new.
        return "true".equals(uri.getQueryParameter("isNewUser"));
    }
}
