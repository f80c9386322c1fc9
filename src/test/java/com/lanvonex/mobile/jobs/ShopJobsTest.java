package com.lanvonex.mobile.jobs;

import static com.lanvonex.mobile.jobs.EntryJobsTest.logIn;
import static com.lanvonex.mobile.jobs.EntryJobsTest.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;
import android.widget.EditText;

import com.bbv.player.R;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.Start;
import com.lanvonex.mobile.components.login.OnboardingWebviewFragment;
import com.lanvonex.mobile.components.shop.ShopFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zapi.stub.VodRoutes;
import zapi.stub.ZapiServer;

/** The shop and purchase jobs, each run from the start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    private static final String LOGIN = EntryJobsTest.LOGIN;
    private static final String PASSWORD = EntryJobsTest.PASSWORD;

    private final ZapiServer server = new ZapiServer();
    private ZapiServer.Account account;

    @Before
    public void startServer() throws Exception {
        server.start(80);
        account = server.addAccount(LOGIN, PASSWORD);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void shopListsPacksAndAPurchaseStaysUnpaid() throws Exception {
        MobileActivity main = logIn();
        WebView shop = openShop(main);
        String page = show(shop);
        assertTrue(page, page.contains("HD 5.99 EUR"));

        // the host has no Play services: the store is not ready, so the app offers no product
        tapLink(shop, buyLink(page));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(Start.texts(dialog.getWindow().getDecorView())
                .contains(main.getString(R.string.shop_no_products_available)));
        assertFalse(server.requests.contains("POST /zapi/account/subscribe"));
        assertFalse(VodRoutes.of(server).subscriptions.containsKey(account));
    }

    @Test
    public void signupShopDuringOnboardingListsPacksAndLeadsToLogin() throws Exception {
        server.signupShop = true;
        Start.useSandbox();
        Activity launcher = Start.launch();
        android.support.v4.app.FragmentActivity onboarding = (android.support.v4.app.FragmentActivity) Start.follow(launcher);
        settleUntil(() -> onboarding.getSupportFragmentManager().findFragmentByTag(OnboardingWebviewFragment.TAG) != null
                && onboarding.findViewById(R.id.shop_webview) != null
                && shadowOf((WebView) onboarding.findViewById(R.id.shop_webview)).getLastLoadedUrl() != null);
        WebView signup = (WebView) onboarding.findViewById(R.id.shop_webview);
        String page = show(signup);
        assertTrue(page, page.contains("HD 5.99 EUR"));

        // someone who has an account goes from the sign-up page to the login screen, and logs in there
        tapLink(signup, link(page, "Log in"));
        settleUntil(() -> onboarding.findViewById(R.id.login_email) != null);
        ((EditText) onboarding.findViewById(R.id.login_email)).setText(LOGIN);
        ((EditText) onboarding.findViewById(R.id.login_password)).setText(PASSWORD);
        onboarding.findViewById(R.id.login_button).performClick();
        settleUntil(onboarding::isFinishing);
        assertTrue("onboarding did not close after login", onboarding.isFinishing());
    }

    /** Opens the drawer's shop item; returns the shop's web view. */
    private static WebView openShop(MobileActivity main) {
        main.openDrawer();
        Start.settle();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_shop, 0);
        Start.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("content") instanceof ShopFragment);
        return (WebView) main.findViewById(com.lanvonex.core.R.id.shop_webview);
    }

    /** The page that the web view shows: what its last loaded URL answers. */
    private static String show(WebView web) throws Exception {
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String buyLink(String page) {
        Matcher m = Pattern.compile("<a href=\"([^\"]+)\">Buy</a>").matcher(page);
        assertTrue(page, m.find());
        return m.group(1).replace("&amp;", "&");
    }

    private static String link(String page, String label) {
        Matcher m = Pattern.compile("<a href=\"([^\"]+)\">" + label + "</a>").matcher(page);
        assertTrue(page, m.find());
        return m.group(1).replace("&amp;", "&");
    }

    private static String text(String page) {
        return page.replaceAll("<[^>]+>", "").trim();
    }

    /** A tap on a link of the page: the web view asks its client, and loads the link unless the client takes it. */
    private static void tapLink(WebView web, String url) {
        if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) {
            web.loadUrl(url);
        }
        Start.settle();
    }
}
