/*
 * Bridges cookies between the OkHttp client's cookie jar and the Android WebView CookieManager.
 * saveCookie and getCookieValue write and read single named cookies in the jar, keyed only by the
 * scheme and host of a Uri, and getPzuid and setPzuid apply them to the "pzuid" cookie of the API
 * endpoint. syncCookies replaces every WebView cookie with the jar's cookies for one fixed host,
 * or just clears them when cookie sync is off in AppConfig.
 */
package com.lanvonex.core.provider;

import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.lanvonex.core.AppConfig;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class CookieHelper {

    private final OkHttpClient client;
    private final ApiEndpointProvider apiEndpointProvider;
    private final CookieManager cookieManager;
    private final AppConfig appState;
    private final AndroidVersion androidOs;

    public CookieHelper(OkHttpClient client,
                        ApiEndpointProvider apiEndpointProvider,
                        CookieManager cookieManager,
                        AppConfig appState,
                        AndroidVersion androidOs) {
        this.client = client;
        this.apiEndpointProvider = apiEndpointProvider;
        this.cookieManager = cookieManager;
        this.appState = appState;
        this.androidOs = androidOs;
    }

    void saveCookie(Uri uri, String cookieName, String cookieValue) {
        HttpUrl httpUrl = buildHttpUrl(uri);
        // The cookie gets only a host domain, with no expiry, so OkHttp treats it as a
        // non-persistent cookie valid for every path on that host.
        Cookie cookie = new Cookie.Builder()
                .domain(httpUrl.host())
                .name(cookieName)
                .value(cookieValue)
                .build();

        List<Cookie> cookieList = new ArrayList<>();
        cookieList.add(cookie);
        // Whether the cookie outlives the process depends on the CookieJar installed on the
        // client.
        client.cookieJar().saveFromResponse(httpUrl, cookieList);
    }

    String getCookieValue(Uri apiUri, final String cookieName) {
        List<Cookie> cookies = loadCookies(apiUri);
        // Iterables.find with a null default returns the first cookie whose name matches exactly,
        // or null when none matches.
        Cookie pzuidCookie = Iterables.find(cookies, new Predicate<Cookie>() {
            @Override
            public boolean apply(Cookie input) {
                return input.name().equals(cookieName);
            }
        }, null);
        return pzuidCookie != null ? pzuidCookie.value() : null;
    }

    private List<Cookie> loadCookies(Uri uri) {
        HttpUrl httpUrl = buildHttpUrl(uri);
        return client.cookieJar().loadForRequest(httpUrl);
    }

    public void syncCookies() {
        final Uri uri = Uri.parse("http://lanvonex.wemfbox.ch/cgi-bin/ivw/CP");

        List<Cookie> userCookies;
        // With sync disabled the list stays empty, so the loop below adds nothing and the WebView
        // ends up with no cookies at all.
        if (appState.isCookieSyncEnabled()) {
            userCookies = loadCookies(uri);
        } else {
            userCookies = new ArrayList<>();
        }

        // removeAllCookies with a callback exists from API 21; older releases fall back to the
        // deprecated synchronous removeAllCookie.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeAllCookies(null);
        } else {
            //noinspection deprecation
            cookieManager.removeAllCookie();
        }

        for (Cookie cookie : userCookies) {
            cookieManager.setCookie(cookie.domain(), cookie.toString());
        }

        // Pushes the WebView cookie changes from memory to persistent storage.
        CookieSyncManager.getInstance().sync();
    }

    public String getPzuid() {
        return getCookieValue(apiEndpointProvider.getApiUrl(), "pzuid");
    }

    public void setPzuid(String pzuid) {
        saveCookie(apiEndpointProvider.getApiUrl(), "pzuid", pzuid);

        // From Lollipop, CookieManager.flush writes cookies to disk; earlier releases persist them
        // through CookieSyncManager.sync.
        if (androidOs.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    private HttpUrl buildHttpUrl(Uri uri) {
        // Only scheme and host are kept, so cookies for any path on one host share a single key; a
        // Uri missing its scheme or host makes build() throw.
        return new HttpUrl.Builder()
                .scheme(uri.getScheme())
                .host(uri.getHost())
                .build();
    }
}
