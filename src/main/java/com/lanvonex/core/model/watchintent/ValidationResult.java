package com.lanvonex.core.model.watchintent;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The private constructor together with the marker constructor limits subclasses to those able to
 * pass the marker.
 */
public abstract class ValidationResult {
    private ValidationResult() {
    }

    public ValidationResult(DefaultConstructorMarker marker) {
        this();
    }
}
