// Stand-in for the Google Play Billing Library (com.android.billingclient:billing), not the library.
// It connects at once and answers every purchase unpaid: the flow ends with ITEM_UNAVAILABLE and no
// purchase, unless a test's own call to setNextPurchaseResultForTest says otherwise.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public final class BillingClient {

    public @interface BillingResponse {
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static int nextResponseCode = BillingResponse.ITEM_UNAVAILABLE;
    private static List<Purchase> nextPurchases;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * For tests only: the next billing flow ends with this answer; later ones are unpaid again.
     */
    public static void setNextPurchaseResultForTest(int responseCode, List<Purchase> purchases) {
        nextResponseCode = responseCode;
        nextPurchases = purchases;
    }

    /**
     * Setup is reported as OK synchronously, before this returns; the library binds to the Play
     * service and reports the result later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The listener is called on the calling thread before this returns; the library shows the
     * purchase screen and calls the listener afterwards.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        int responseCode = nextResponseCode;
        List<Purchase> purchases = nextPurchases;
        nextResponseCode = BillingResponse.ITEM_UNAVAILABLE;
        nextPurchases = null;
        if (listener != null) {
            listener.onPurchasesUpdated(responseCode, responseCode == BillingResponse.OK ? purchases : null);
        }
        return responseCode;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
