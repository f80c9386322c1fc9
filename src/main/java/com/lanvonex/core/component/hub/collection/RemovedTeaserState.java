/*
 * Process-wide holder of two teaser ids kept in static fields, so every reference sees the same
 * values. Both ids start empty, which the filter treats as "nothing recorded", and the setters
 * reject null.
 */
package com.lanvonex.core.component.hub.collection;

import kotlin.jvm.internal.Intrinsics;

public final class RemovedTeaserState {
    public static final RemovedTeaserState INSTANCE = new RemovedTeaserState();
    private static String pendingRemovalId = "";
    private static String lastRemovedId = "";

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private RemovedTeaserState() {
    }

    public final String getPendingRemovalId() {
        return pendingRemovalId;
    }

    public final void setPendingRemovalId(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        pendingRemovalId = str;
    }

    public final String getLastRemovedId() {
        return lastRemovedId;
    }

    public final void setLastRemovedId(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        lastRemovedId = str;
    }
}
