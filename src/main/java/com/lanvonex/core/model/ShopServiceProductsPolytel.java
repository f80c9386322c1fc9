/*
 * Java-serializable variant of a shop entry that holds a whole list of purchasable products
 * instead of one, with public fields that callers read and set directly.
 */
package com.lanvonex.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopServiceProductsPolytel implements Serializable {

    public enum Type { PRODUCT, GIFTCODE }
    private static final long serialVersionUID = 672180864295004887L;
    public final Type type;
    public final ServiceInfo serviceInfo;
    public final List<ProductInfo> availableProducts;
    public ProductInfo ownedProduct;
    public SubscriptionInfo ownedSubscription;

    /**
     * Placeholder with no service and an empty, mutable product list, so callers can iterate
     * without a null check.
     */
    public ShopServiceProductsPolytel(final Type type) {
        serviceInfo = null;
        this.type = type;
        availableProducts = new ArrayList<>();
    }

    /**
     * The list reference is stored as given, so later changes by the caller show through here. The
     * type is always PRODUCT.
     */
    public ShopServiceProductsPolytel(final ServiceInfo serviceInfo, final List<ProductInfo> availableProducts) {
        this.serviceInfo = serviceInfo;
        this.availableProducts = availableProducts;
        this.type = ShopServiceProductsPolytel.Type.PRODUCT;
    }

    @Override
    public String toString() {
        return "ShopServiceProducts{" +
                "\nserviceInfo=" + serviceInfo +
                "\navailableProducts=" + availableProducts +
                "\n}";
    }
}
