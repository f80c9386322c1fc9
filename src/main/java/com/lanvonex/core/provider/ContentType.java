package com.lanvonex.core.provider;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base for singleton content types; only the public constructor with the Kotlin marker is
 * reachable from subclasses.
 */
public abstract class ContentType {
    private final String serialized;
    private ContentType(String serialized) {
        this.serialized = serialized;
    }
    public ContentType(String serialized, DefaultConstructorMarker marker) {
        this(serialized);
    }
    public final String getSerialized() {
        return serialized;
    }
}
