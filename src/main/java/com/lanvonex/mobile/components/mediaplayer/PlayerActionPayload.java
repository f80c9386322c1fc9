/*
 * Player action that wraps an arbitrary non-null object.
 */
package com.lanvonex.mobile.components.mediaplayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerActionPayload extends PlayerAction {

    private final Object payload;

    public PlayerActionPayload(Object payload) {
        super();
        // A null payload throws here, so getPayload always returns the stored reference.
        Intrinsics.checkParameterIsNotNull(payload, "payload");
        this.payload = payload;
    }

    public final Object getPayload() {
        return payload;
    }
}
