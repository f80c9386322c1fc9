/*
 * Nothing here checks type against data, so a reader must check type before casting data.
 */
package com.lanvonex.mobile.models;

/**
 * One row of a hub list: type 0 holds a TeaserCollection, type 1 an ad response, in data.
 */
public class HubElement {
    public final int type;
    public final Object data;

    public HubElement(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
