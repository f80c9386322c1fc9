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
    public ContentType(String serialized, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(serialized);
    }
    public final String getSerialized() {
        return serialized;
    }
}
