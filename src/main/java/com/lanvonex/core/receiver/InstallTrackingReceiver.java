/*
 * Forwards each install broadcast it receives to two referrer receivers, the Adjust one first and
 * then the Google Analytics campaign one, after logging a debug line; both get the same context
 * and intent.
 */
package com.lanvonex.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.lanvonex.core.util.Logger;

public class InstallTrackingReceiver extends BroadcastReceiver {
    public static final String TAG = "InstallTrackingReceiver";

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Logger.debug(TAG, "onReceive()");
        new AdjustReferrerReceiver().onReceive(context, intent);
        new CampaignTrackingReceiver().onReceive(context, intent);
    }
}
