// Stand-in for Login with Amazon (com.amazon.identity.auth.*), not the library.
package com.amazon.identity.auth.device;

/**
 * An error reported by the sign-in calls.
 */
public class AuthError extends Exception {

    public AuthError(String message) {
        super(message);
    }
}
