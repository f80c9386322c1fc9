/*
 * Sends a measurement ping for tracked events. trackNetmetrix reads the session's aliased country
 * code and goes on only for enabled variants, Swiss sessions and events other than the settings
 * screen. It then throttles to one request per MIN_INTERVAL_MS and issues an asynchronous GET
 * built from the device's Swiss tracking id. Requests go through an OkHttp client whose cookie jar
 * is backed by the injected cookie manager, and NetmetrixCallback closes each response.
 * lastEventTime is the only mutable state and is shared by all calls on one instance.
 */
package com.lanvonex.core.tracking;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.service.retrofit.WebkitCookieManager;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;

import java.net.CookieHandler;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import org.joda.time.Duration;
import org.joda.time.Instant;

public final class NetmetrixTracker {

    public static final Companion Companion = new Companion();
    private static final String TAG = NetmetrixTracker.class.getSimpleName();
    private Instant lastEventTime;
    /**
     * Minimum gap in milliseconds between two sent events; events that arrive sooner are dropped,
     * not queued.
     */
    private static long MIN_INTERVAL_MS = 500L;
    private final WebkitCookieManager cookieManagerProxy;
    private final DeviceIdentifier deviceIdentifier;
    private final AppConfig variant;
    private final SessionPrefs sessionPrefs;
    private final OkHttpClient httpClient;

    public static final String getTag() {
        return TAG;
    }

    public NetmetrixTracker(WebkitCookieManager cookieManagerProxy, DeviceIdentifier deviceIdentifier, AppConfig variant, SessionPrefs sessionPrefs) {
        this.cookieManagerProxy = cookieManagerProxy;
        this.deviceIdentifier = deviceIdentifier;
        this.variant = variant;
        this.sessionPrefs = sessionPrefs;
        // Starting at epoch zero lets the first event pass the interval check.
        this.lastEventTime = new Instant(0L);
        this.httpClient = createHttpClient();
    }

    private final Request buildRequest(String url) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.addHeader("User-Agent", "Mozilla/5.0 (Linux; U; Android-universal)");
        builder.get();
        return builder.build();
    }

    private final OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The cookie manager is cast to CookieHandler, so the injected object must be one or
        // construction fails with ClassCastException; requests then share its cookies.
        builder.cookieJar(new JavaNetCookieJar((CookieHandler) cookieManagerProxy));
        return builder.build();
    }

    public final void trackNetmetrix(Tracking.TrackingObject event) {
        String aliasedCountryCode = null;
        SessionInfo session = this.sessionPrefs.getSession();
        if (session != null) {
            aliasedCountryCode = session.getAliasedCountryCode();
        }
        if (aliasedCountryCode == null || aliasedCountryCode.length() == 0) {
            return;
        }
        // Only Swiss sessions are measured, and never the settings screen
        if (!this.variant.isNetmetrixTrackingEnabled() || !Intrinsics.areEqual("CH", (Object) aliasedCountryCode) || Intrinsics.areEqual((Object) Tracking.Screen.settingsScreen, (Object) event)) {
            return;
        }
        Instant now = Instant.now();
        // The gap is measured from the last sent event, not the last attempt. With a send at 1000
        // ms, a call at 1300 ms (300 ms gap) is skipped without updating lastEventTime, and a call
        // at 1600 ms (600 ms gap) is sent. A clock moved backwards gives a negative gap, so that
        // call is also skipped.
        if (new Duration(this.lastEventTime, now).getMillis() < MIN_INTERVAL_MS) {
            Logger.debug(TAG, "skip netmetrix tracking, cause within " + MIN_INTERVAL_MS + " ms since last event");
            return;
        }
        this.lastEventTime = now;
        Logger.debug(TAG, "CH measurement event, device: " + this.deviceIdentifier + " , code: " + this.deviceIdentifier.getTrackingIdCh());
        // The d parameter carries the current time in milliseconds, so consecutive request URLs
        // differ.
        Request request = buildRequest("http://measurement.example/cgi-bin/ivw/CP" + this.deviceIdentifier.getTrackingIdCh() + "?d=" + System.currentTimeMillis());
        this.httpClient.newCall(request).enqueue(new NetmetrixCallback());
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
