/*
 * Gson target holding a product's cost and VAT amount as integers, plus currency, description,
 * name, SKU and intended product SKU strings, each filled from the JSON key in its annotation.
 */
package com.lanvonex.core.model;

import com.google.gson.annotations.SerializedName;

public class GiftcardProductInfo {
    @SerializedName("cost")
    private int cost;

    @SerializedName("currency")
    private String currency;
    @SerializedName("desc")
    private String desc;
    @SerializedName("name")
    private String name;
    @SerializedName("vat_amount")
    private int vatAmount;
    @SerializedName("sku")
    private String sku;
    @SerializedName("intended_product_sku")
    private String intendedProductSku;
}
