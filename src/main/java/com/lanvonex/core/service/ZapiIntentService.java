/*
 * Base for IntentServices that call the service's API. onCreate hands the application's component
 * to the subclass's inject, which fills the dependency fields the other methods use. The broadcast
 * overloads wrap values into an Intent and post the sending to the main thread.
 * handleErrorResponse reports an error response and broadcasts a network timeout. For two error
 * codes it also refreshes the session and tells the caller whether it did.
 */
package com.lanvonex.core.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.LanvonexApplication;
import com.lanvonex.core.di.app.MobileComponent;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.PendingSubscription;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.CookieHelper;
import com.lanvonex.core.service.response.ZapiErrorResponse;
import com.lanvonex.core.service.response.ZapiResponse;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Base Intent Service. Takes care about dependency injection and general error handling for Zapi requests.
 */
public abstract class ZapiIntentService extends IntentService {

    private static final String TAG = "e";

    protected AppPreferences dao;
    SessionPrefs dataStore;
    protected ZapiClient zapiClient;
    protected SessionService retrofitClient;
    AnalyticsTracker errorReporter;
    CookieHelper subscriptionStore;
    BroadcastHelper broadcastSender;

    public ZapiIntentService(String name) {
        super(name);
    }

    protected abstract void inject(MobileComponent component);

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs after super.onCreate and before IntentService delivers any intent, so
        // fields like retrofitClient and broadcastSender are set by the time work runs; the cast
        // requires the application to be a LanvonexApplication.
        this.inject(((LanvonexApplication) this.getApplication()).getComponent());
    }

    public void onDestroy() {
        super.onDestroy();
    }

    protected void broadcast(String action, String extra_id, int extra_value) {
        final Intent intent = new Intent(action);
        intent.putExtra(extra_id, extra_value);
        broadcastIntent(intent);
    }

    protected void broadcast(String action, String extra_id, boolean extra_value) {
        final Intent intent = new Intent(action);
        intent.putExtra(extra_id, extra_value);
        broadcastIntent(intent);
    }

    protected void broadcast(String action, String extra_id, Parcelable extra_value) {
        // Wrapped in a map so the key and value checks of the map overload apply; a null key or
        // value yields an intent with no extras.
        Map<String, Parcelable> extras = new HashMap<>();
        extras.put(extra_id, extra_value);
        broadcast(action, extras);
    }

    protected void broadcast(String action, Map<String, Parcelable> extraMap) {
        final Intent i = new Intent(action);
        for (String extraId : extraMap.keySet()) {
            // Entries with a null or empty key, or a null value, are skipped rather than put on
            // the intent.
            if (extraId != null && !extraId.isEmpty()) {
                Parcelable extraValue = extraMap.get(extraId);
                if (extraValue != null) {
                    i.putExtra(extraId, extraValue);
                }
            }
        }
        broadcastIntent(i);
    }

    private void broadcastIntent(final Intent intent) {
        // Sending is posted to the main looper, so it runs on the main thread after this method
        // returns, whichever thread called broadcast.
        Handler handler = new Handler(this.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                broadcastSender.sendBroadcast(intent);
            }
        });
    }

    /**
     * Handles the given zapiResponse.
     * Sends broadcast (if necessary).
     *
     * @param intentAction
     * @param zapiResponse
     * @return true, if the session was refreshed because of the error
     */
    protected boolean handleErrorResponse(String intentAction, ZapiResponse zapiResponse) {
        if (zapiResponse == null)
            return false;

        ZapiErrorResponse error = zapiResponse.getError();
        if (error == null)
            return false;

        this.errorReporter.trackErrorResponse(intentAction, error);
        if (error.isTimeoutError()) {
            Logger.error(TAG, "Request timeout");
            // With two nulls this picks the Parcelable overload, whose null key is then skipped,
            // so the timeout intent carries no extras.
            broadcast("com.lanvonex.player.service.event.NETWORK_TIMEOUT", null, null);
            return false;
        }

        int errorCode = error.getInternalCode();
        switch (errorCode) {
            // Code 3 only refreshes the session; code 18 first clears the stored failed
            // subscription and syncs cookies, then refreshes.
            case 3:
                retrofitClient.refreshSession();
                return true;
            case 18:
                dao.setFailedSubscription((PendingSubscription) null);
                subscriptionStore.syncCookies();
                retrofitClient.refreshSession();
                return true;
            default:
                return false;
        }
    }

}
