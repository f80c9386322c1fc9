/*
 * Replaces the cookie manager singleton with a RoboCookieManager subclass whose cookie methods
 * each lock on the manager itself, so calls from different threads run one after another.
 * getInstance creates the manager lazily, and the resetter drops it, so each test starts with a
 * new manager.
 */
package com.lanvonex.mobile;

import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;
import android.webkit.ValueCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowCookieManager;

/**
 * Part of the host: Android's cookie manager may be used from any thread; Robolectric's keeps its
 * cookies in a plain list, which the app's HTTP threads and its services' worker threads then read
 * and write at once. This one takes them one at a time.
 */
@Implements(CookieManager.class)
public class ShadowSynchronizedCookieManager extends ShadowCookieManager {
    /**
     * Guarded by the class lock, which both getInstance and reset take; this lock is separate from
     * the instance lock that the cookie methods take.
     */
    private static CookieManager instance;

    @Implementation
    protected static synchronized CookieManager getInstance() {
        // Created on first use, so every caller in a test gets the same manager, whatever thread
        // it runs on.
        if (instance == null) {
            instance = new SynchronizedCookieManager();
        }
        return instance;
    }

    @Resetter
    public static synchronized void reset() {
        // With the field cleared, the next getInstance builds a new manager, so cookies set in one
        // test are not seen in the next.
        instance = null;
    }

    /**
     * Every overload is wrapped, not only setCookie and getCookie, since any method left out would
     * run without the lock.
     */
    private static final class SynchronizedCookieManager extends RoboCookieManager {
        @Override
        public synchronized void setCookie(String url, String value) {
            super.setCookie(url, value);
        }

        @Override
        public synchronized void setCookie(String url, String value, ValueCallback<Boolean> callback) {
            // The callback overload is a separate entry point from the two-argument one, so it
            // takes the lock as well.
            super.setCookie(url, value, callback);
        }

        @Override
        public synchronized String getCookie(String url) {
            return super.getCookie(url);
        }

        @Override
        public synchronized String getCookie(String url, boolean privateBrowsing) {
            return super.getCookie(url, privateBrowsing);
        }

        @Override
        public synchronized void removeAllCookies(ValueCallback<Boolean> callback) {
            super.removeAllCookies(callback);
        }

        @Override
        public synchronized void removeAllCookie() {
            super.removeAllCookie();
        }

        @Override
        public synchronized void removeSessionCookies(ValueCallback<Boolean> callback) {
            super.removeSessionCookies(callback);
        }

        @Override
        public synchronized void removeSessionCookie() {
            super.removeSessionCookie();
        }

        @Override
        public synchronized void removeExpiredCookie() {
            super.removeExpiredCookie();
        }

        @Override
        public synchronized boolean hasCookies() {
            // Reads lock too, so hasCookies never sees the cookies halfway through a write from
            // another thread.
            return super.hasCookies();
        }
    }
}
