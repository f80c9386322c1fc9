/*
 * Bundles, for one service, the product that can be bought, an optional free-trial product, the
 * service info and a base monthly cost. It also holds what the user already owns, which
 * setOwnedProduct and setOwnedSubscription fill in after construction. It travels between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order, with the Type enum sent last as its ordinal.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopServiceProducts implements Parcelable {

    public enum Type { PRODUCT, GIFTCODE }
    private ProductInfo productInfo = null;
    private final Type type;
    private final ServiceInfo serviceInfo;
    private final ProductInfo freeTrialProduct;
    private final int baseMonthlyCost;
    private ProductInfo ownedProduct;
    private SubscriptionInfo ownedSubscription;

    /**
     * Builds a placeholder of the given type with no service, no trial and a zero cost.
     * productInfo stays null until setProductInfo is called.
     */
    public ShopServiceProducts(final Type type) {
        serviceInfo = null;
        freeTrialProduct = null;
        this.type = type;
        baseMonthlyCost = 0;
    }

    /**
     * Full form, always tagged PRODUCT. The owned product and owned subscription start null until
     * their setters are called.
     */
    public ShopServiceProducts(final ProductInfo productInfo,
                               final ProductInfo freeTrialProduct,
                               final ServiceInfo serviceInfo,
                               final int baseMonthlyCost) {
        this.productInfo = productInfo;
        this.freeTrialProduct = freeTrialProduct;
        this.serviceInfo = serviceInfo;
        this.baseMonthlyCost = baseMonthlyCost;
        this.type = Type.PRODUCT;
    }

    @Override
    public String toString() {
        // Prints only productInfo and type, so two instances that differ in other fields can print
        // the same.
        return "ShopServiceProducts2{" +
                "\nproductInfo=" + productInfo +
                "\ntype=" + type +
                "\n}";
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public Type getType() {
        return type;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public ProductInfo getFreeTrialProduct() {
        return freeTrialProduct;
    }

    public void setOwnedProduct(final ProductInfo ownedProduct) {
        this.ownedProduct = ownedProduct;
    }

    public void setOwnedSubscription(final SubscriptionInfo ownedSubscription) {
        this.ownedSubscription = ownedSubscription;
    }

    public ProductInfo getOwnedProductInfo() {
        return ownedProduct;
    }

    public SubscriptionInfo getOwnedSubscriptionInfo() {
        return ownedSubscription;
    }

    public int getBaseMonthlyCost() {
        return baseMonthlyCost;
    }

    public void setProductInfo(final ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering one side without the
     * other shifts every later value.
     */
    protected ShopServiceProducts(final Parcel in) {
        this.productInfo = in.readParcelable(ProductInfo.class.getClassLoader());
        this.freeTrialProduct = in.readParcelable(ProductInfo.class.getClassLoader());
        this.serviceInfo = in.readParcelable(ServiceInfo.class.getClassLoader());
        this.baseMonthlyCost = in.readInt();
        this.ownedProduct = in.readParcelable(ProductInfo.class.getClassLoader());
        this.ownedSubscription = in.readParcelable(SubscriptionInfo.class.getClassLoader());
        // The ordinal read back indexes Type.values(), e.g. 1 maps to GIFTCODE. Reordering or
        // removing Type constants changes what an already parcelled ordinal means.
        this.type = Type.values()[in.readInt()];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(productInfo, flags);
        dest.writeParcelable(freeTrialProduct, flags);
        dest.writeParcelable(serviceInfo, flags);
        dest.writeInt(baseMonthlyCost);
        dest.writeParcelable(ownedProduct, flags);
        dest.writeParcelable(ownedSubscription, flags);
        dest.writeInt(type.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShopServiceProducts> CREATOR = new Creator<ShopServiceProducts>() {
        @Override
        public ShopServiceProducts createFromParcel(final Parcel in) {
            return new ShopServiceProducts(in);
        }

        @Override
        public ShopServiceProducts[] newArray(final int size) {
            return new ShopServiceProducts[size];
        }
    };
}
