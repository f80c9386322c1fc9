// Stand-in for Login with Amazon (com.amazon.identity.auth.*), not the library.
package com.amazon.identity.auth.device.authorization.api;

import android.content.Context;
import android.os.Bundle;

import com.amazon.identity.auth.device.shared.APIListener;

/**
 * Plain sign-in stand-in: there is no Amazon account service here, so authorize grants the asked
 * scopes at once and getToken hands out a token naming the stand-in account, which the stand-in
 * API server takes for zapi/v2/account/login/amazon. Listeners are called on the calling thread.
 */
public class AmazonAuthorizationManager {

    /** The token that getToken hands out while authorized. */
    public static final String STAND_IN_TOKEN = "amazon-stand-in-token";

    private boolean authorized;

    public AmazonAuthorizationManager(Context context, Bundle options) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }

    public void authorize(String[] scopes, Bundle options, AuthorizationListener listener) {
        authorized = true;
        Bundle response = new Bundle();
        response.putStringArray("com.amazon.identity.auth.device.authorization.scope", scopes);
        listener.onSuccess(response);
    }

    public void getToken(String[] scopes, APIListener listener) {
        Bundle response = new Bundle();
        if (authorized) {
            response.putString(AuthzConstants.BUNDLE_KEY.TOKEN.val, STAND_IN_TOKEN);
        }
        listener.onSuccess(response);
    }

    public void clearAuthorizationState(APIListener listener) {
        authorized = false;
        listener.onSuccess(new Bundle());
    }
}
