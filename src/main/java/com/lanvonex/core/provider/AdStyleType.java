package com.lanvonex.core.provider;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Content types that are display ad styles; their serialized form is the ad_style value.
 */
public abstract class AdStyleType extends ContentType {
    public AdStyleType(String serialized, DefaultConstructorMarker marker) {
        super(serialized, marker);
    }
}
