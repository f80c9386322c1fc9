package com.lanvonex.core.component.hub.hubitemviewstate;

import kotlin.c.b.g;

/**
 * Closed base type: the private constructor restricts subclasses to this package's synthetic path.
 */
public abstract class HubItem {
    private HubItem() {
    }

    public /* synthetic */ HubItem(g marker) {
        this();
    }
}
