// Stand-in for Login with Amazon (com.amazon.identity.auth.*), not the library.
package com.amazon.identity.auth.device.authorization.api;

public final class AuthzConstants {

    private AuthzConstants() {
    }

    /**
     * Keys of the bundles handed to the listeners.
     */
    public enum BUNDLE_KEY {
        TOKEN("com.amazon.identity.auth.device.authorization.token");

        public final String val;

        BUNDLE_KEY(String val) {
            this.val = val;
        }
    }
}
