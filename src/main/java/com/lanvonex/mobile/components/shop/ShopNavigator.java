/*
 * Host callbacks the shop fragment uses to close itself and to show purchase progress.
 */
package com.lanvonex.mobile.components.shop;

public interface ShopNavigator {
    void dismissShop();

    void showPurchaseProgress();
}
