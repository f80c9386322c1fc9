package com.lanvonex.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * The stored receipt of an Amazon purchase, as SubscriptionPurchaser writes it: the receipt id and
 * the Amazon user id.
 */
public class AmazonReceipt {
    @SerializedName("receiptId")
    private String receiptId;
    @SerializedName("userId")
    private String userId;

    public String getReceiptId() { return receiptId; }

    public String getUserId() { return userId; }
}
