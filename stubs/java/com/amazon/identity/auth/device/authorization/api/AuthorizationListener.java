// Stand-in for Login with Amazon (com.amazon.identity.auth.*), not the library.
package com.amazon.identity.auth.device.authorization.api;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;

public interface AuthorizationListener {

    void onCancel(Bundle cause);

    void onSuccess(Bundle response);

    void onError(AuthError error);
}
