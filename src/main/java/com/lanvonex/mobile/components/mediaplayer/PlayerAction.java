package com.lanvonex.mobile.components.mediaplayer;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Sealed-style base: the private constructor limits subclasses to those using the marker
 * constructor.
 */
public abstract class PlayerAction {
    private PlayerAction() {
    }

    public PlayerAction(DefaultConstructorMarker marker) {
        this();
    }
}
