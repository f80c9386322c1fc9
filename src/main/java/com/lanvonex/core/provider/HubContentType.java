/*
 * Holds the single shared content type serialized as hub.
 */
package com.lanvonex.core.provider;

public final class HubContentType extends ContentType {
    public static final HubContentType INSTANCE = new HubContentType();
    private HubContentType() {
        super("hub");
    }
}
