/*
 * Immutable pair of a Shop and a receipt string, held in public final fields with no accessors or
 * validation, so either may be null.
 */
package com.lanvonex.core.model;

/**
 * A store receipt on its way to zapi/account/subscribe, tagged with the shop it comes from. One
 * that failed is kept in AppPreferences (as JSON) and sent again later.
 */
public class PendingSubscription {

    public final Shop shop;

    public final String receipt;

    public PendingSubscription(final Shop shop, final String receipt) {
        this.shop = shop;
        this.receipt = receipt;
    }
}
