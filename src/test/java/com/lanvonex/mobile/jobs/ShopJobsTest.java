/*
 * Drives the app's shop end to end under Robolectric against a local ZapiServer, which is started
 * on port 80 before each test and stopped after it. Each test logs in, or goes through onboarding,
 * opens the shop web view and reads its pages by fetching the web view's last loaded URL straight
 * from the server. A tap is played by offering the link to the web view's client first and loading
 * it only if the client declines. Purchases are set up by queuing a Play billing result before the
 * tap. The checks then read the server's request log, the subscriptions and used receipts kept by
 * VodRoutes, and the failed subscription stored in AppPreferences.
 */
package com.lanvonex.mobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;
import android.widget.EditText;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.bbv.player.R;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.LanvonexApplication;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.ShadowGoogleApiAvailability;
import com.lanvonex.mobile.Start;
import com.lanvonex.mobile.components.login.OnboardingWebviewFragment;
import com.lanvonex.mobile.components.shop.ShopFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zapi.stub.RecordingRoutes;
import zapi.stub.VodRoutes;
import zapi.stub.ZapiServer;

/** The shop and purchase jobs, each run from the start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * Taken from EntryJobsTest so both suites use the same account; startServer registers it again
     * on each test's new server.
     */
    private static final String LOGIN = EntryJobsTest.LOGIN;
    private static final String PASSWORD = EntryJobsTest.PASSWORD;

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server, and
     * flags such as signupShop, sessions and recorded requests never carry over to the next test.
     */
    private final ZapiServer server = new ZapiServer();
    private ZapiServer.Account account;

    @Before
    public void startServer() throws Exception {
        // The port is fixed, and stopServer releases it after every test.
        server.start(80);
        account = server.addAccount(LOGIN, PASSWORD);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void shopListsPacksAndAPurchaseStaysUnpaid() throws Exception {
        MobileActivity main = Start.logIn(LOGIN, PASSWORD);
        WebView shop = openShop(main);
        String page = show(shop);
        // Passing the page as the message prints the whole HTML when the pack is missing.
        assertTrue(page, page.contains("HD 5.99 EUR"));

        // the host has no Play services: the store is not ready, so the app offers no product
        tapLink(shop, buyLink(page));
        // getLatestDialog gives the dialog shown last; if the tap showed none it is null, and the
        // next line then fails with a NullPointerException rather than an assertion.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(Start.texts(dialog.getWindow().getDecorView())
                .contains(main.getString(R.string.shop_no_products_available)));
        // The request log holds method and path strings, so this shows that no subscribe call went
        // out at all.
        assertFalse(server.requests.contains("POST /zapi/account/subscribe"));
        assertFalse(VodRoutes.of(server).subscriptions.containsKey(account));
    }

    /**
     * The ShadowGoogleApiAvailability shadow makes Play services look available, which is what
     * lets the store connect, unlike the first test.
     */
    @Test
    @Config(shadows = ShadowGoogleApiAvailability.class)
    public void paidPurchaseSendsTheReceiptAndTheAccountHoldsThePack() throws Exception {
        MobileActivity main = Start.logIn(LOGIN, PASSWORD);
        WebView shop = openShop(main);
        String page = show(shop);

        // a phone with Play services: the store connects; the test's own call makes the purchase paid
        BillingClient.setNextPurchaseResultForTest(BillingClient.BillingResponse.OK,
                Collections.singletonList(storePurchase("hd_monthly", "token-1")));
        tapLink(shop, buyLink(page));
        // Waiting on the success URL rather than a fixed number of settles keeps the test
        // independent of how many callbacks the purchase flow takes.
        Start.settleUntil(() -> shadowOf(shop).getLastLoadedUrl().contains("/shop/success"));
        // text() strips the tags only for a readable failure message; the check runs on the raw
        // HTML, and each show call fetches the page from the server again.
        assertTrue(text(show(shop)), show(shop).contains("Thank you for your purchase."));
        assertTrue(server.requests.contains("POST /zapi/account/subscribe"));
        // get(0) is the first subscription recorded for this account, so a purchase recorded twice
        // would still pass here.
        assertEquals("hd_monthly", VodRoutes.of(server).subscriptions.get(account).get(0).sku);
    }

    @Test
    @Config(shadows = ShadowGoogleApiAvailability.class)
    public void refusedReceiptIsDroppedAndOneThatCouldNotBeSentIsResent() throws Exception {
        RecordingRoutes.of(server).store(account).recordingsPage = false; // the drawer offers the recordings list
        MobileActivity main = Start.logIn(LOGIN, PASSWORD);
        WebView shop = openShop(main);
        String buy = buyLink(show(shop));

        // the store's purchase was already redeemed by another account: the server refuses it, the shop shows its error page
        VodRoutes.of(server).usedReceipts.put("android:token-used", server.addAccount("bert@example.org", "secret2"));
        BillingClient.setNextPurchaseResultForTest(BillingClient.BillingResponse.OK,
                Collections.singletonList(storePurchase("hd_monthly", "token-used")));
        tapLink(shop, buy);
        Start.settleUntil(() -> shadowOf(shop).getLastLoadedUrl().contains("/shop/error"));
        assertTrue(show(shop).contains("The purchase did not go through."));
        assertFalse(VodRoutes.of(server).subscriptions.containsKey(account));
        assertNull("a refused receipt is not kept for a retry", preferences().getFailedSubscription());

        // paid while the server can't be reached: the receipt is kept ...
        server.stop();
        // The Buy link read earlier is reused, because the page can't be fetched while the server
        // is down.
        BillingClient.setNextPurchaseResultForTest(BillingClient.BillingResponse.OK,
                Collections.singletonList(storePurchase("hd_monthly", "token-2")));
        tapLink(shop, buy);
        // The wait ends once the app has stored the receipt; the shop id checked next is the same
        // "android" that prefixes receipt keys on the server.
        Start.settleUntil(() -> preferences().getFailedSubscription() != null);
        assertEquals("android", preferences().getFailedSubscription().shop.shopId);

        // ... and sent again when the app renews its session: back up, the server has let the session run out
        server.start(80);
        // With every session expired, the next request the app makes has to renew its session;
        // switching the drawer to recordings makes that request.
        server.sessions.values().forEach(session -> session.expired = true);
        Start.openDrawerItem(main, R.id.nav_recordings);
        Start.settleUntil(() -> VodRoutes.of(server).subscriptions.containsKey(account));
        assertEquals("hd_monthly", VodRoutes.of(server).subscriptions.get(account).get(0).sku);
        // The token is now bound to this account, so it was the kept token-2 receipt that was
        // sent, not a new purchase.
        assertEquals(account, VodRoutes.of(server).usedReceipts.get("android:token-2"));
        // The app may clear the stored receipt only after the server has recorded it, so the test
        // waits again before asserting.
        Start.settleUntil(() -> preferences().getFailedSubscription() == null);
        assertNull(preferences().getFailedSubscription());
    }

    @Test
    public void signupShopDuringOnboardingListsPacksAndLeadsToLogin() throws Exception {
        // signupShop turns on the server's sign-up shop; follow gives the activity that the
        // launcher starts.
        server.signupShop = true;
        Start.useSandbox();
        Activity launcher = Start.launch();
        android.support.v4.app.FragmentActivity onboarding = (android.support.v4.app.FragmentActivity) Start.follow(launcher);
        // All three must hold before reading the page: show builds a URL from the last loaded URL
        // and fails while that is still null.
        Start.settleUntil(() -> onboarding.getSupportFragmentManager().findFragmentByTag(OnboardingWebviewFragment.TAG) != null
                && onboarding.findViewById(R.id.shop_webview) != null
                && shadowOf((WebView) onboarding.findViewById(R.id.shop_webview)).getLastLoadedUrl() != null);
        WebView signup = (WebView) onboarding.findViewById(R.id.shop_webview);
        String page = show(signup);
        assertTrue(page, page.contains("HD 5.99 EUR"));

        // someone who has an account goes from the sign-up page to the login screen, and logs in there
        tapLink(signup, link(page, "Log in"));
        Start.settleUntil(() -> onboarding.findViewById(R.id.login_email) != null);
        ((EditText) onboarding.findViewById(R.id.login_email)).setText(LOGIN);
        ((EditText) onboarding.findViewById(R.id.login_password)).setText(PASSWORD);
        onboarding.findViewById(R.id.login_button).performClick();
        // The assertion repeats the waited-for condition so that a failure carries a message
        // naming it.
        Start.settleUntil(onboarding::isFinishing);
        assertTrue("onboarding did not close after login", onboarding.isFinishing());
    }

    private static AppPreferences preferences() {
        // Looked up afresh on each call, so the test always reads what the app has stored most
        // recently.
        return ((LanvonexApplication) RuntimeEnvironment.getApplication()).getComponent().getCoreSession();
    }

    /** A purchase as the Play store reports it for this app. */
    private static Purchase storePurchase(String sku, String token) throws Exception {
        // Builds a Purchase from the package, the product id (the sku) and the token, with a fixed
        // signature; sku and token go into the JSON unescaped, so they must not contain quotes.
        return new Purchase("{\"packageName\":\"com.bbv.player\",\"productId\":\"" + sku
                + "\",\"purchaseToken\":\"" + token + "\"}", "signature");
    }

    /** Opens the drawer's shop item; returns the shop's web view. */
    private static WebView openShop(MobileActivity main) {
        main.openDrawer();
        Start.settle();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_shop, 0);
        Start.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("content") instanceof ShopFragment);
        // The web view id comes from the core module's R, not from the app's R.
        return (WebView) main.findViewById(com.lanvonex.core.R.id.shop_webview);
    }

    /** The page that the web view shows: what its last loaded URL answers. */
    private static String show(WebView web) throws Exception {
        // Reads the page from the server again rather than from the web view, so it shows the
        // server's current state and throws while the server is stopped.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String buyLink(String page) {
        // Takes the first anchor whose text is exactly Buy and whose href is in double quotes; if
        // there is none, the assertion prints the page.
        Matcher m = Pattern.compile("<a href=\"([^\"]+)\">Buy</a>").matcher(page);
        assertTrue(page, m.find());
        // Unescapes the HTML entity, so an href such as ?sku=hd&amp;plan=1 becomes ?sku=hd&plan=1,
        // as a browser would request it.
        return m.group(1).replace("&amp;", "&");
    }

    private static String link(String page, String label) {
        // label goes into the pattern unquoted, so characters such as . or ( in it act as regex
        // syntax.
        Matcher m = Pattern.compile("<a href=\"([^\"]+)\">" + label + "</a>").matcher(page);
        assertTrue(page, m.find());
        return m.group(1).replace("&amp;", "&");
    }

    private static String text(String page) {
        // Removes every tag but leaves entities as they are; used only for failure messages.
        return page.replaceAll("<[^>]+>", "").trim();
    }

    /** A tap on a link of the page: the web view asks its client, and loads the link unless the client takes it. */
    private static void tapLink(WebView web, String url) {
        // A true answer means the app's client took the URL itself and nothing is loaded; either
        // way Start.settle then lets the app react.
        if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) {
            web.loadUrl(url);
        }
        Start.settle();
    }
}
