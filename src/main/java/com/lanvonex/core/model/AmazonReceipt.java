/*
 * Gson-mapped pair of a receipt id and a user id. It has final fields and no setters, and its
 * SerializedName values match the field names.
 */
package com.lanvonex.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * The Amazon receipt as SubscriptionPurchaser writes it into a pending subscription: the receipt
 * id and the Amazon user id.
 */
public class AmazonReceipt {
    @SerializedName("receiptId")
    private final String receiptId;

    @SerializedName("userId")
    private final String userId;

    public AmazonReceipt(String receiptId, String userId) {
        this.receiptId = receiptId;
        this.userId = userId;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getUserId() {
        return userId;
    }
}
