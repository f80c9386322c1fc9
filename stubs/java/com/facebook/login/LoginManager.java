// Stand-in for the Facebook SDK's LoginManager (com.facebook.login.LoginManager), not the library.
package com.facebook.login;

import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

import java.util.Collection;
import java.util.HashSet;

/**
 * Plain sign-in stand-in: there is no Facebook login service here (the served LoginManager starts
 * Facebook's own login activity, which talks to facebook.com), so logging in with read permissions
 * grants them at once. The access token, the served AccessToken, names the stand-in account,
 * becomes the current token and goes to the registered callback; the stand-in API server takes it
 * for zapi/v2/account/login/facebook. The callback is called on the calling thread. The rest of
 * the served SDK (CallbackManager, AccessToken, LoginResult) is used as it is.
 */
public class LoginManager {

    /** The token that a login hands out. */
    public static final String STAND_IN_TOKEN = "facebook-stand-in-token";

    private static volatile LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * The callbackManager is ignored, and each call replaces the one kept callback; the SDK
     * registers the callback with the CallbackManager, which passes on the login activity's
     * result.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        AccessToken token = new AccessToken(STAND_IN_TOKEN, FacebookSdk.getApplicationId(), "stand-in-user",
                permissions, null, null, null, null, null);
        AccessToken.setCurrentAccessToken(token);
        if (callback != null) {
            callback.onSuccess(new LoginResult(token, new HashSet<>(permissions), new HashSet<String>()));
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
