/*
 * Immutable value object that carries a store purchase to the listeners; fields the store did not
 * supply are null, because BillingManager passes null for the receipt id of Play purchases and for
 * the package name and token of Amazon ones.
 */
package com.lanvonex.core.billing;

/**
 * A store purchase as the backend receipt needs it. An Android purchase carries package name,
 * subscription sku and purchase token; an Amazon purchase carries its sku and receipt id.
 */
public class Purchase {
    private final String packageName;
    private final String sku;
    private final String purchaseToken;
    private final String receiptId;

    public Purchase(String packageName, String sku, String purchaseToken, String receiptId) {
        this.packageName = packageName;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        // No field is checked, so any of them may be null.
        this.receiptId = receiptId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSku() {
        return sku;
    }

    /**
     * Subscriptions are bought by sku, so the subscription id is the sku.
     */
    public String getSubscriptionId() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getReceiptId() {
        return receiptId;
    }
}
