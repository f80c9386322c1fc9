package com.lanvonex.core.provider;


/**
 * Base for singleton content types; only the public constructor with the Kotlin marker is
 * reachable from subclasses.
 */
public abstract class ContentType {
    private final String serialized;
    public ContentType(String serialized) {
        this.serialized = serialized;
    }
    public final String getSerialized() {
        return serialized;
    }
}
