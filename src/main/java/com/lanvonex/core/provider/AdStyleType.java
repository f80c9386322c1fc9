/*
 * Adds no behaviour to ContentType; subclasses pass their serialized ad_style value up to it.
 */
package com.lanvonex.core.provider;

/**
 * Base for singleton ad styles; each style is known by its serialized ad_style value.
 */
public abstract class AdStyleType extends ContentType {
    public AdStyleType(String serialized) {
        super(serialized);
    }
}
