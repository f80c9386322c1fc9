/*
 * Routes purchases between the screens and the two stores. connect() must run first: for Google
 * Play it builds the billing client and starts its connection, and for Amazon it registers this
 * object and asks for user data. Store answers come back on the callbacks here, which turn them
 * into Purchase objects or offset error codes and pass them to every registered listener in the
 * order the listeners were added. The shop to buy in comes from the caller or from setShop, and
 * products are looked up in the stored catalogue.
 */
package com.lanvonex.core.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.legal.CatalogPrefs;
import com.lanvonex.core.model.CatalogInfo;
import com.lanvonex.core.model.ProductInfo;
import com.lanvonex.core.model.Shop;
import com.lanvonex.core.provider.PlayServicesChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's side of in-app purchases: it connects to the store of the build's shop (Google Play
 * through the billing client, or Amazon through its purchasing service), starts purchases and
 * tells its listeners what the store answered. Store errors reach the listeners as
 * ERROR_CODE_OFFSET plus the billing response code, so an already owned product is 9007.
 */
public class BillingManager implements PurchasesUpdatedListener, PurchasingListener {

    /**
     * Error codes are this plus a Play billing response code; for example, a user cancel (1) gives
     * 9001 and a disconnected service (-1) gives 8999.
     */
    public static final int ERROR_CODE_OFFSET = 9000;

    private final Context context;
    private final CatalogPrefs catalogPrefs;
    private final AppConfig variant;
    private final PlayServicesChecker playServicesChecker;
    /**
     * Listeners are kept in order and without duplicates; each notify loop walks a copy, so a
     * listener may add another listener during a callback without a
     * ConcurrentModificationException.
     */
    private final List<PurchaseListener> listeners = new ArrayList<>();
    /**
     * Created on the first connect() of an ANDROID build and reused afterwards; while it is null,
     * purchases in the Android shop fail with SERVICE_UNAVAILABLE.
     */
    private BillingClient billingClient;
    /**
     * Set by setShop and used by purchase() when its shop argument is null.
     */
    private Shop shop;
    /**
     * Filled from a successful Amazon user data or purchase response; it is null until then and
     * always null for Google Play.
     */
    private String amazonUserId;

    public BillingManager(Context context, CatalogPrefs catalogPrefs, AppConfig variant,
                          PlayServicesChecker playServicesChecker) {
        this.context = context;
        this.catalogPrefs = catalogPrefs;
        this.variant = variant;
        this.playServicesChecker = playServicesChecker;
    }

    public void addListener(PurchaseListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Connects to the store of the build's shop. The listeners get onShopReady once the store can
     * take purchases, or onShopError when it cannot be reached.
     */
    public void connect() {
        Shop buildShop = variant.getShop();
        if (Shop.ANDROID == buildShop) {
            // Without Play services the client is not built on this call, so a later purchase in
            // the Android shop ends in SERVICE_UNAVAILABLE.
            if (!playServicesChecker.isPlayServicesAvailable()) {
                notifyShopError(Shop.ANDROID);
                return;
            }
            // Reused on repeated connect() calls, so a single client sends this manager its
            // purchase updates.
            if (billingClient == null) {
                billingClient = BillingClient.newBuilder(context).setListener(this).build();
            }
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(int responseCode) {
                    if (responseCode == BillingClient.BillingResponse.OK) {
                        notifyShopReady(Shop.ANDROID);
                    } else {
                        notifyShopError(Shop.ANDROID);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // A lost connection is reported like a failed setup; nothing here reconnects,
                    // so a caller must call connect() again.
                    notifyShopError(Shop.ANDROID);
                }
            });
        } else if (Shop.AMAZON == buildShop) {
            // The user data answer arrives in onUserDataResponse, which sets the user id and then
            // reports ready or error; shops other than ANDROID and AMAZON get no callback at all.
            PurchasingService.registerListener(context.getApplicationContext(), this);
            PurchasingService.getUserData();
        }
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    /**
     * Starts buying the subscription with this sku in the given shop; the answer reaches the
     * listeners as onPurchaseSuccess or onPurchaseError.
     */
    public void purchase(String sku, Shop shop, Activity activity) {
        // The argument wins over the stored shop; when both are null neither branch matches and
        // the listeners get 9002.
        Shop target = shop != null ? shop : this.shop;
        if (Shop.AMAZON == target) {
            PurchasingService.purchase(sku);
        } else if (Shop.ANDROID == target && billingClient != null) {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSku(sku)
                    .setType(BillingClient.SkuType.SUBS)
                    .build();
            int responseCode = billingClient.launchBillingFlow(activity, params);
            // Only a disconnected service is reported here; the outcome of the flow, success or
            // cancel included, comes later through onPurchasesUpdated.
            if (responseCode == BillingClient.BillingResponse.SERVICE_DISCONNECTED) {
                notifyPurchaseError(ERROR_CODE_OFFSET + responseCode);
            }
        } else {
            notifyPurchaseError(ERROR_CODE_OFFSET + BillingClient.BillingResponse.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * The billing client answers through onPurchasesUpdated, so a returning store activity brings
     * nothing more to handle here.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The catalogue product with this sku, or null when the catalogue has none.
     */
    public ProductInfo getProductInfo(String sku) {
        // The catalogue is loaded anew on every call and the first product with an equal sku wins;
        // a null sku or a missing list gives null.
        CatalogInfo catalogInfo = catalogPrefs.load();
        if (catalogInfo == null || catalogInfo.getProductList() == null || sku == null) {
            return null;
        }
        for (ProductInfo productInfo : catalogInfo.getProductList()) {
            if (sku.equals(productInfo.getSku())) {
                return productInfo;
            }
        }
        return null;
    }

    /**
     * The store's user id; only Amazon has one, known once its user data arrived.
     */
    public String getUserId(Shop shop) {
        // For any shop but AMAZON, and before Amazon user data arrives, this is null.
        return Shop.AMAZON == shop ? amazonUserId : null;
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<com.android.billingclient.api.Purchase> purchases) {
        if (responseCode != BillingClient.BillingResponse.OK || purchases == null || purchases.isEmpty()) {
            // A non-OK code passes through, so DEVELOPER_ERROR (5) becomes 9005; OK with no
            // purchases is reported as ERROR, 9006.
            notifyPurchaseError(ERROR_CODE_OFFSET + (responseCode != BillingClient.BillingResponse.OK
                    ? responseCode : BillingClient.BillingResponse.ERROR));
            return;
        }
        for (com.android.billingclient.api.Purchase storePurchase : purchases) {
            // Each Play purchase becomes one Purchase without a receipt id, and every listener
            // hears about each purchase separately.
            Purchase purchase = new Purchase(storePurchase.getPackageName(), storePurchase.getSku(),
                    storePurchase.getPurchaseToken(), null);
            for (PurchaseListener listener : new ArrayList<>(listeners)) {
                listener.onPurchaseSuccess(Shop.ANDROID, purchase);
            }
        }
    }

    @Override
    public void onUserDataResponse(UserDataResponse userDataResponse) {
        // Both a successful status and present user data are needed before the shop counts as
        // ready.
        if (userDataResponse.getRequestStatus() == UserDataResponse.RequestStatus.SUCCESSFUL
                && userDataResponse.getUserData() != null) {
            amazonUserId = userDataResponse.getUserData().getUserId();
            notifyShopReady(Shop.AMAZON);
        } else {
            notifyShopError(Shop.AMAZON);
        }
    }

    @Override
    public void onProductDataResponse(ProductDataResponse productDataResponse) {
        // Product data comes from the catalogue, not from the store.
    }

    @Override
    public void onPurchaseResponse(PurchaseResponse purchaseResponse) {
        PurchaseResponse.RequestStatus status = purchaseResponse.getRequestStatus();
        Receipt receipt = purchaseResponse.getReceipt();
        // A SUCCESSFUL status without a receipt falls through to the last branch and reports 9006.
        if (status == PurchaseResponse.RequestStatus.SUCCESSFUL && receipt != null) {
            if (purchaseResponse.getUserData() != null) {
                // A purchase response that carries user data also refreshes the stored Amazon user
                // id that getUserId returns.
                amazonUserId = purchaseResponse.getUserData().getUserId();
            }
            Purchase purchase = new Purchase(null, receipt.getSku(), null, receipt.getReceiptId());
            for (PurchaseListener listener : new ArrayList<>(listeners)) {
                listener.onPurchaseSuccess(Shop.AMAZON, purchase);
            }
        } else if (status == PurchaseResponse.RequestStatus.ALREADY_PURCHASED) {
            notifyPurchaseError(ERROR_CODE_OFFSET + BillingClient.BillingResponse.ITEM_ALREADY_OWNED);
        } else if (status == PurchaseResponse.RequestStatus.INVALID_SKU) {
            notifyPurchaseError(ERROR_CODE_OFFSET + BillingClient.BillingResponse.ITEM_UNAVAILABLE);
        } else if (status == PurchaseResponse.RequestStatus.NOT_SUPPORTED) {
            notifyPurchaseError(ERROR_CODE_OFFSET + BillingClient.BillingResponse.BILLING_UNAVAILABLE);
        } else {
            notifyPurchaseError(ERROR_CODE_OFFSET + BillingClient.BillingResponse.ERROR);
        }
    }

    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse purchaseUpdatesResponse) {
        // Past purchases are re-sent from the stored failed subscription, not from the store.
    }

    private void notifyShopReady(Shop readyShop) {
        for (PurchaseListener listener : new ArrayList<>(listeners)) {
            listener.onShopReady(readyShop);
        }
    }

    private void notifyShopError(Shop failedShop) {
        for (PurchaseListener listener : new ArrayList<>(listeners)) {
            listener.onShopError(failedShop);
        }
    }

    private void notifyPurchaseError(int errorCode) {
        for (PurchaseListener listener : new ArrayList<>(listeners)) {
            listener.onPurchaseError(errorCode);
        }
    }

    /**
     * Told about the store's state and the outcome of each purchase.
     */
    public interface PurchaseListener {
        /**
         * connect() ends in onShopReady or onShopError for the build's shop, but only for ANDROID
         * and AMAZON.
         */
        void onShopReady(Shop shop);

        void onShopUpdated(Shop shop);

        void onShopError(Shop shop);

        void onPurchaseSuccess(Shop shop, Purchase purchase);

        /**
         * errorCode is always ERROR_CODE_OFFSET plus a Play response code, for Amazon failures
         * too.
         */
        void onPurchaseError(int errorCode);
    }
}
