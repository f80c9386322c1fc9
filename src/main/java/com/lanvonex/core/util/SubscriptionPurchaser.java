/*
 * Sends store purchase receipts to the backend session service so that a subscription is
 * registered there. purchase is the entry point, and it acts only when the preferences hold no
 * failed subscription. In that case it picks the Android or Amazon path by shop, starts the upload
 * and records an analytics event. Each path turns the Purchase into a small JSON receipt and wraps
 * it with its shop in a PendingSubscription. It then flat-maps that into the service call, which
 * is subscribed on the I/O scheduler and observed on the main scheduler.
 */
package com.lanvonex.core.util;

import android.annotation.SuppressLint;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.billing.BillingManager;
import com.lanvonex.core.billing.Purchase;
import com.lanvonex.core.model.PendingSubscription;
import com.lanvonex.core.model.Shop;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.response.ZapiSuccessResponse;
import com.lanvonex.core.service.retrofit.SessionService;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class SubscriptionPurchaser {

    private final SessionService service;
    private final AppPreferences sessionStore;
    private final AnalyticsTracker tracker;
    /**
     * Source of the background scheduler on which the network call is subscribed.
     */
    private final SchedulerProvider ioScheduler;
    /**
     * Source of the main-thread scheduler on which results are delivered.
     */
    private final ObserveOnScheduler mainScheduler;

    public SubscriptionPurchaser(SessionService service, AppPreferences sessionStore, AnalyticsTracker tracker,
                                 SchedulerProvider ioScheduler, ObserveOnScheduler mainScheduler) {
        this.service = service;
        this.sessionStore = sessionStore;
        this.tracker = tracker;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    /**
     * Composes the receipt aka purchase json string from {@link Purchase} as backend expects it.
     *
     * @param purchase purchase object
     * @return receipt string to be used for backend service
     */
    public String buildPurchaseJson(Purchase purchase) {
        // The result carries three string keys: packageName, subscriptionId and purchaseToken,
        // each filled from the Purchase.
        JSONObject purchaseJson = new JSONObject();
        try {
            purchaseJson
                    .put("packageName", purchase.getPackageName())
                    .put("subscriptionId", purchase.getSubscriptionId())
                    .put("purchaseToken", purchase.getPurchaseToken());

            return purchaseJson.toString();

        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * The Amazon receipt carries the receipt id and the store user id instead of the package and
     * token, and it uses the same empty-string fallback on JSONException.
     */
    private String buildAmazonReceiptJson(Purchase purchase, String userId) {
        JSONObject receiptJson = new JSONObject();
        try {
            receiptJson
                    .put("receiptId", purchase.getReceiptId())
                    .put("userId", userId);

            return receiptJson.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public Single<ZapiSuccessResponse> sendAndroidPurchase(Purchase purchase) {
        // Single.just builds the receipt eagerly when this method is called. The service request
        // itself only starts when the returned Single is subscribed.
        return Single.just(new PendingSubscription(Shop.ANDROID, buildPurchaseJson(purchase)))
                .flatMap(new Function<PendingSubscription, SingleSource<ZapiSuccessResponse>>() {
                    @Override
                    public SingleSource<ZapiSuccessResponse> apply(PendingSubscription purchase) throws Exception {
                        return service.sendSubscriptionReceipt(purchase);
                    }
                });

    }

    /**
     * The Disposable returned by subscribe is not kept, hence the CheckResult suppression, so this
     * call only starts the request and returns at once.
     */
    @SuppressLint("CheckResult")
    private void subscribeAndroid(final Purchase purchase) {
        sendAndroidPurchase(purchase)
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(mainScheduler.getMainScheduler())
                .subscribe(new Consumer<ZapiSuccessResponse>() {
                               @Override
                               public void accept(ZapiSuccessResponse purchaseResponse) {
                                   onSuccess(purchaseResponse);
                               }

                               public void onSuccess(ZapiSuccessResponse purchaseResponse) {
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   onError(throwable);
                               }

                               public void onError(Throwable throwable) {
                               }
                           }
                );
    }

    public Single<ZapiSuccessResponse> sendAmazonPurchase(Purchase purchase, String userId) {
        // Mirrors sendAndroidPurchase but tags the subscription with Shop.AMAZON and builds the
        // receipt with the given user id.
        return Single.just(new PendingSubscription(Shop.AMAZON, buildAmazonReceiptJson(purchase, userId)))
                .flatMap(new Function<PendingSubscription, SingleSource<ZapiSuccessResponse>>() {
                    @Override
                    public SingleSource<ZapiSuccessResponse> apply(PendingSubscription purchase) throws Exception {
                        return service.sendSubscriptionReceipt(purchase);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void subscribeAmazon(Purchase purchase, String userId) {
        sendAmazonPurchase(purchase, userId)
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(mainScheduler.getMainScheduler())
                .subscribe(new Consumer<ZapiSuccessResponse>() {
                               @Override
                               public void accept(ZapiSuccessResponse purchaseResponse) {
                                   onSuccess(purchaseResponse);
                               }

                               public void onSuccess(ZapiSuccessResponse purchaseResponse) {
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   onError(throwable);
                               }

                               public void onError(Throwable throwable) {
                               }
                           }
                );
    }

    public boolean purchase(String subscriptionId, Purchase purchase, Shop shop, BillingManager billingManager) {

        // A non-null stored failed subscription skips both shop branches, so the method returns
        // false without sending anything.
        final PendingSubscription pendingSubscription = sessionStore.getFailedSubscription();

        if (pendingSubscription == null) {
            // Example: shop ANDROID and subscriptionId "m1" start the upload, record an event
            // labelled "sku:m1" and return true. A shop other than ANDROID or AMAZON returns
            // false.
            if (Shop.ANDROID.equals(shop)) {
                subscribeAndroid(purchase);
                // The event is recorded right after the upload is started, not after it completes,
                // because subscribeAndroid returns immediately.
                tracker.trackEvent(null, null, Tracking.Category.errorCategory, Tracking.ActionEvent.subscriptionRetriedAction, "sku:" + subscriptionId);
                return true;
            } else if (Shop.AMAZON.equals(shop)) {
                // The Amazon user id is read from billingManager at call time, and billingManager
                // is used only on this branch.
                subscribeAmazon(purchase, billingManager.getUserId(Shop.AMAZON));
                tracker.trackEvent(null, null, Tracking.Category.errorCategory, Tracking.ActionEvent.subscriptionRetriedAction, "sku:" + subscriptionId);
                return true;
            }
        }

        return false;

    }
}
