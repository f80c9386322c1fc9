/*
 * Singleton HubItem carrying no data, for view states with no backing item. Use INSTANCE, since
 * the constructor is private.
 */
package com.lanvonex.core.component.hub.hubitemviewstate;

public final class NoHubItem extends HubItem {
    public static final NoHubItem INSTANCE;

    private NoHubItem() {
        super();
    }

    static {
        NoHubItem instance = new NoHubItem();
        INSTANCE = instance;
    }
}
