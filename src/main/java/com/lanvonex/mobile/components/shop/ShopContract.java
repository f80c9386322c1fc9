/*
 * Declares the calls a shop presenter makes on its screen: web view navigation, starting a
 * purchase, closing, SSO and sign-up prompts, error display and reading the session cookie.
 * ShopFragment implements View2 and ShopPresenter drives it.
 */
package com.lanvonex.mobile.components.shop;

import com.lanvonex.core.billing.BillingManager;
import com.lanvonex.core.model.Shop;
import com.lanvonex.core.model.SsoProvider;

public interface ShopContract {

    public interface View2 {
        void goBack2();

        boolean canGoBack2();

        void loadUrl2(String url);

        void openSignup(String signupUrl);

        void startPurchase(BillingManager inAppHelper, String selectedSku, Shop shop);

        void finishShop();

        void closeShop();

        void showSsoLogin(SsoProvider ssoProvider);

        void openUri(String action, String uri);

        void showError(CharSequence message);

        void showErrorDialog();

        String getSessionCookie();
    }
}
