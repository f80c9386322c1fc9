/*
 * Lists the sign-in providers, each with a fixed lowercase id that callers read through the field
 * or through getId.
 */
package com.lanvonex.core.model;

/**
 * Sign-in providers. The id is the provider part of the login path
 * (zapi/v2/account/login/{id}) and of the list handed to the web shop.
 */
public enum SsoProvider {
    GOOGLE("google"),
    FACEBOOK("facebook"),
    AMAZON("amazon");

    public final String id;

    SsoProvider(final String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
