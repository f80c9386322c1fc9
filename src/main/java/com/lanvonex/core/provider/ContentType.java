package com.lanvonex.core.provider;


/**
 * Base for singleton content types; subclasses pass their serialized form to the public
 * constructor.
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
