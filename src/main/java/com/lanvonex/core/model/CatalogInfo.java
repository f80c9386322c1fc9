/*
 * Bundles the lists a catalog response carries, which Gson maps from the services, products,
 * trial_products, consumables and shops keys, and moves them across a Parcel. The public
 * constructor replaces any null list with an empty one, so callers can iterate the getters
 * directly. containsSkuInTrialProductList searches the trial products by SKU. writeToParcel and
 * the Parcel constructor must keep the same five-list order.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CatalogInfo implements Parcelable {
    @SerializedName("services")
    private final List<ServiceInfo> serviceList;
    @SerializedName("products")
    private final List<ProductInfo> productList;

    @SerializedName("trial_products")
    private final List<ProductInfo> trialProductList;

    @SerializedName("consumables")
    private final List<GiftcardProductInfo> giftcardProductList;

    @SerializedName("shops")
    private final List<Shop> shopList;

    /**
     * Null arguments become empty lists of capacity 0. Non-null lists are stored as passed, so
     * later changes to them show through the getters.
     */
    public CatalogInfo(List<ServiceInfo> serviceList, List<ProductInfo> productList, List<GiftcardProductInfo> giftcardProductList, List<Shop> shopList, List<ProductInfo> trialProductList) {
        this.serviceList = serviceList != null ? serviceList : new ArrayList<>(0);
        this.productList = productList != null ? productList : new ArrayList<>(0);
        this.giftcardProductList = giftcardProductList != null ? giftcardProductList : new ArrayList<>(0);
        this.shopList = shopList != null ? shopList : new ArrayList<>(0);
        this.trialProductList = trialProductList != null ? trialProductList : new ArrayList<>(0);
    }

    public List<ServiceInfo> getServiceList() {
        return serviceList;
    }

    public List<ProductInfo> getProductList() {
        return productList;
    }

    public List<ProductInfo> getTrialProductList() {
        return trialProductList;
    }

    public List<GiftcardProductInfo> getGiftcardProductList() {
        return giftcardProductList;
    }

    public List<Shop> getShopList() {
        return shopList;
    }

    /**
     * Compares case-insensitively, so a trial SKU "ABC" matches skuName "abc". A null skuName
     * matches nothing, and an empty trial list also gives false.
     */
    public boolean containsSkuInTrialProductList(String skuName) {
        for (ProductInfo trialProduct : trialProductList) {
            if (trialProduct.getSku().equalsIgnoreCase(skuName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.serviceList);
        dest.writeTypedList(this.productList);
        dest.writeTypedList(this.trialProductList);
        dest.writeList(this.giftcardProductList);
        dest.writeList(this.shopList);
    }

    /**
     * Services, products and trial products are rebuilt through their CREATORs. Gift cards and
     * shops are read with readList into fresh lists using each class's loader, mirroring
     * writeList.
     */
    protected CatalogInfo(Parcel in) {
        this.serviceList = in.createTypedArrayList(ServiceInfo.CREATOR);
        this.productList = in.createTypedArrayList(ProductInfo.CREATOR);
        this.trialProductList = in.createTypedArrayList(ProductInfo.CREATOR);
        this.giftcardProductList = new ArrayList<GiftcardProductInfo>();
        in.readList(this.giftcardProductList, GiftcardProductInfo.class.getClassLoader());
        this.shopList = new ArrayList<Shop>();
        in.readList(this.shopList, Shop.class.getClassLoader());
    }

    public static final Creator<CatalogInfo> CREATOR = new Creator<CatalogInfo>() {
        @Override
        public CatalogInfo createFromParcel(Parcel source) {
            return new CatalogInfo(source);
        }

        @Override
        public CatalogInfo[] newArray(int size) {
            return new CatalogInfo[size];
        }
    };
}
