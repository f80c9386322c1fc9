// Stand-in for Google Analytics' install campaign receiver, not the library's class. The served
// play-services-analytics 8.4.0 is built on play-services-basement 8.4.0, whose classes it calls
// (common.internal.zzx and others) are not in the served basement 17.1.0, so its receiver fails on
// the first broadcast. This one sends nothing anywhere: it keeps the campaign referrer it was told,
// as the library keeps it for its next hit.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    private static String campaign;

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if ("com.android.vending.INSTALL_REFERRER".equals(intent.getAction()) && referrer != null) {
            synchronized (CampaignTrackingReceiver.class) {
                campaign = referrer;
            }
        }
    }

    /** The campaign referrer of the last install broadcast, or null. */
    public static synchronized String getCampaign() {
        return campaign;
    }
}
