/*
 * Session housekeeping around the app preferences file: it loads the stored install id into the
 * session store, copies the session cookie from the web cookie store to the API host, and deletes
 * the database and the two preference files.
 */
package com.lanvonex.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.provider.ApiEndpointProvider;

import java.io.File;
import java.util.UUID;

public class UserSessionHelper {

    private final AppPreferences sessionStore;
    private final Context context;
    private final ApiEndpointProvider domainProvider;
    private final CookieManager cookieManager;

    /**
     * Package-private, so instances come from UserSessionHelperFactory in the same package.
     */
    UserSessionHelper(AppPreferences sessionStore, Context context, ApiEndpointProvider domainProvider, CookieManager cookieManager) {
        this.sessionStore = sessionStore;
        this.context = context;
        this.domainProvider = domainProvider;
        this.cookieManager = cookieManager;
    }

    public boolean hasValidInstallId() {
        /*
            Checks whether the stored install id parses as a UUID and, if so, hands it to the session store.
        */
        SharedPreferences preferences = context.getSharedPreferences("LANVONEX_PREFS", 0);
        // Mode 0 is private mode; a missing key gives null, which TextUtils.isEmpty treats like an
        // empty string.
        String installId = preferences.getString("install_id", null);

        if (!TextUtils.isEmpty(installId)) {
            try {
                UUID uuid = UUID.fromString(installId);
                // The session store changes only when parsing succeeds; an id that does not parse
                // leaves it untouched and returns false.
                sessionStore.setUuid(uuid);
                return true;
            } catch (IllegalArgumentException e) {
                return false;
            }
        }

        return false;
    }

    @SuppressWarnings("deprecation")
    public void syncSessionCookie() {
        // Copies the session cookie over to the API host

        if (!cookieManager.hasCookies()) {
            return;
        }

        String cookieStr = cookieManager.getCookie("cookies.service.example");
        if (TextUtils.isEmpty(cookieStr)) {
            return;
        }

        final String SESSION_COOKIE_NAME = "beaker.session.id=";

        // The extracted pair keeps its name: in "a=1; <name>=xyz; b=2" the substring runs from the
        // name to the next semicolon, giving "<name>=xyz", and a pair at the end runs to the
        // string's end.
        int valueBase = cookieStr.indexOf(SESSION_COOKIE_NAME);
        if (valueBase == -1) {
            return;
        }

        int end = cookieStr.indexOf(';', valueBase);
        if (end == -1) {
            end = cookieStr.length();
        }

        String sessionStr = cookieStr.substring(valueBase, end);
        if (TextUtils.isEmpty(sessionStr)) {
            return;
        }

        // Cookie acceptance is turned on before the write, the cookie is keyed by the host of the
        // API URL alone, and sync() then asks the cookie store to persist it.
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(domainProvider.getApiUrl().getHost(), sessionStr);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Deletes the app database and the stored preference files.
     */
    public void clearStoredData() {
        context.deleteDatabase("lanvonex_db");

        // Built from the parent of the files directory, the app's data directory, followed by
        // shared_prefs.
        String sharedPrefsDir = context.getFilesDir().getParent() + File.separator + "shared_prefs" + File.separator;

        // Clearing through the editor with a blocking commit also empties the cached in-memory
        // copy before the XML file itself is deleted.
        context.getSharedPreferences("LANVONEX_PREFS", 0).edit().clear().commit();
        File appPrefsFile = new File(sharedPrefsDir + "LANVONEX_PREFS.xml");
        if (appPrefsFile.isFile() && appPrefsFile.exists()) {
            appPrefsFile.delete();
        }

        // The same two steps are applied to the cast preferences.
        context.getSharedPreferences("castPrefs", 0).edit().clear().commit();
        File castPrefsFile = new File(sharedPrefsDir + "castPrefs.xml");
        if (castPrefsFile.isFile() && castPrefsFile.exists()) {
            castPrefsFile.delete();
        }
    }
}
