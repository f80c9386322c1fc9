// Stand-in for the Google Play Billing Library (com.android.billingclient:billing), not the library.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
