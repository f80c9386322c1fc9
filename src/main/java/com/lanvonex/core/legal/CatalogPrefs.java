/*
 * Persists a catalog snapshot as five JSON strings in a private preferences file and rebuilds it
 * from them. save serializes the service, product, gift card, shop and trial product lists with
 * the shared Gson instance under fixed keys. load reads the same keys back with matching list
 * types. The two methods must agree on key names and element types: a key renamed in only one of
 * them loads as null.
 */
package com.lanvonex.core.legal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvonex.core.model.CatalogInfo;
import com.lanvonex.core.model.GiftcardProductInfo;
import com.lanvonex.core.model.ProductInfo;
import com.lanvonex.core.model.ServiceInfo;
import com.lanvonex.core.model.Shop;
import com.lanvonex.core.service.GsonProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CatalogPrefs {
    private static final String TAG = "a";
    private final Gson gson;
    private final SharedPreferences preferences;

    /**
     * Package-private, so instances are built inside this package, here by CatalogPrefsFactory.
     */
    CatalogPrefs(Context context) {
        preferences = context.getSharedPreferences("catalog.prefs", Context.MODE_PRIVATE);
        gson = GsonProvider.getGson();
    }

    public void clear() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.clear();
        editor.apply();
    }

    public void save(CatalogInfo catalogInfo) {
        // A null catalog wipes the stored one, so a later load returns a CatalogInfo whose five
        // lists are all null.
        if (catalogInfo == null) {
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.clear();
            editor.apply();
            return;
        }
        List<ServiceInfo> serviceList = catalogInfo.getServiceList();
        List<ProductInfo> productList = catalogInfo.getProductList();
        List<GiftcardProductInfo> giftcardProductList = catalogInfo.getGiftcardProductList();
        List<Shop> shopList = catalogInfo.getShopList();
        List<ProductInfo> trialProductList = catalogInfo.getTrialProductList();
        String servicesJson = this.gson.toJson(serviceList);
        String productsJson = this.gson.toJson(productList);
        String consumablesJson = this.gson.toJson(giftcardProductList);
        String shopsJson = this.gson.toJson(shopList);
        String trialProductsJson = this.gson.toJson(trialProductList);

        SharedPreferences.Editor editor = this.preferences.edit();
        // Clearing first drops every key, so values from an older catalog cannot linger next to
        // the five written below.
        editor.clear();
        editor.putString("services", servicesJson);
        editor.putString("products", productsJson);
        editor.putString("consumables", consumablesJson);
        editor.putString("shops", shopsJson);
        editor.putString("trial_products", trialProductsJson);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // load right after this sees the new data.
        editor.apply();
    }

    public CatalogInfo load() {
        // The anonymous TypeToken subclasses keep the generic element type, which Gson needs to
        // build lists of model objects rather than lists of generic maps.
        Type type1 = new TypeToken<ArrayList<ServiceInfo>>() {
        }.getType();
        Type type2 = new TypeToken<ArrayList<ProductInfo>>() {
        }.getType();
        Type type3 = new TypeToken<ArrayList<GiftcardProductInfo>>() {
        }.getType();
        Type type4 = new TypeToken<ArrayList<Shop>>() {
        }.getType();

        // A missing key gives a null string, for which Gson returns null, so each list may be
        // null.
        List<ServiceInfo> serviceList = this.gson.fromJson(this.preferences.getString("services", null), type1);
        List<ProductInfo> productList = this.gson.fromJson(this.preferences.getString("products", null), type2);
        List<GiftcardProductInfo> giftcardProductList = this.gson.fromJson(this.preferences.getString("consumables", null), type3);
        List<Shop> shopList = this.gson.fromJson(this.preferences.getString("shops", null), type4);
        // Trial products reuse the ProductInfo list type, matching the element type that save
        // writes under this key.
        List<ProductInfo> trialProductList = this.gson.fromJson(this.preferences.getString("trial_products", null), type2);
        return new CatalogInfo(serviceList, productList, giftcardProductList, shopList, trialProductList);
    }
}
