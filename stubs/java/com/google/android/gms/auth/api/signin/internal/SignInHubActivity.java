// Stand-in for Google Sign-In's activity (com.google.android.gms.auth.api.signin.internal.SignInHubActivity), not the library.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain sign-in stand-in: the served activity, which the served sign-in intent
 * (GoogleSignInApi.getSignInIntent) names, hands the sign-in on to Google Play services' account
 * picker, which is not here; this one answers the intent at once with the stand-in Google account
 * signed in, in the extras that the served activity answers with and the served
 * getSignInResultFromIntent reads. The account is made by the served GoogleSignInAccount from its
 * stored JSON form; GoogleAuthUtil's stand-in gives the token for it.
 */
public class SignInHubActivity extends Activity {

    /** The e-mail address of the account that a sign-in hands out. */
    public static final String STAND_IN_EMAIL = "google-user@example.org";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInAccount account;
        try {
            // Whatever options the sign-in intent carries, every sign-in gives this same account
            // with the email and profile scopes, where the library's activity signs in the account
            // and scopes asked for.
            account = GoogleSignInAccount.zaa(new JSONObject()
                    .put("id", "stand-in-user")
                    .put("email", STAND_IN_EMAIL)
                    .put("expirationTime", Long.toString(System.currentTimeMillis() / 1000 + 3600))
                    .put("obfuscatedIdentifier", "stand-in-user")
                    .put("grantedScopes", new JSONArray().put("email").put("profile"))
                    .toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        finish();
    }
}
