/*
 * Wraps the static GraphRequest.newMeRequest in an instance method, so callers can get it through
 * an injected object.
 */
package com.lanvonex.core.component.login;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

public class FacebookGraphRequestFactory {
    public GraphRequest newMeRequest(AccessToken token, GraphRequest.GraphJSONObjectCallback callback) {
        return GraphRequest.newMeRequest(token, callback);
    }
}
