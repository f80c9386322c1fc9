// Stand-in for Google Play services' GoogleAuthUtil (com.google.android.gms.auth.GoogleAuthUtil), not the library.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

/**
 * Plain sign-in stand-in: the served class asks Google Play services' token service, which is not
 * here, for an OAuth token; this one gives the account that the sign-in stand-in
 * (SignInHubActivity) signed in a stand-in token at once, which the stand-in API server takes for
 * zapi/v2/account/login/google. Only the members that the app calls.
 */
public final class GoogleAuthUtil {

    /** The token that getToken hands out. */
    public static final String STAND_IN_TOKEN = "google-stand-in-token";

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        // Ignores all three arguments and answers at once on any thread, while Play services'
        // getToken throws IllegalStateException when called on the main thread.
        return STAND_IN_TOKEN;
    }

    /** Nothing to revoke: the stand-in token is held nowhere. */
    public static void clearToken(Context context, String token)
            throws GooglePlayServicesAvailabilityException, GoogleAuthException, IOException {
    }
}
