/*
 * Makes GoogleApiAvailability report Google Play services as present, so code that checks for them
 * takes its available path under Robolectric.
 */
package com.lanvonex.mobile;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Part of the host: a phone with Google Play services. Robolectric's device has no Play services
 * package signed by Google, so the library's check never answers SUCCESS there; the tests of jobs
 * that need such a phone (the Play store, Google sign-in) name this shadow in their @Config. What
 * the store or the sign-in then answer is up to their stand-ins.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        // SUCCESS comes back for every context, without looking at the installed packages.
        return ConnectionResult.SUCCESS;
    }
}
