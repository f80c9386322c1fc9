/*
 * Reports whether Google Play Services is usable on this device by asking GoogleApiAvailability
 * about the stored Context.
 */
package com.lanvonex.core.provider;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Wrapper around the Google Play Services availability check.
 */
public final class PlayServicesChecker {

    private final Context context;
    private final GoogleApiAvailability apiAvailability;

    public PlayServicesChecker(Context context, GoogleApiAvailability googleApiAvailability) {
        this.context = context;
        this.apiAvailability = googleApiAvailability;
    }

    public final boolean isPlayServicesAvailable() {
        // Any status other than SUCCESS, such as missing, outdated or disabled, counts as
        // unavailable, and no resolution dialog is shown.
        return apiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
