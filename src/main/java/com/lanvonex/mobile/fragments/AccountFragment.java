/*
 * Shows the signed-in user's login and one row per subscription inside an overlay, with each row's
 * button opening a shop page for that subscription. Dependencies are injected through
 * injectComponent, and views are bound by AccountFragment_ViewBinding. refreshAccountInfo fills
 * the views from SessionPrefs when the view is created and again on each onSessionChanged, which
 * only arrives between onStart and onStop. The logout button opens a dialog whose confirm action
 * calls reloadSession and then closes the overlay.
 */
package com.lanvonex.mobile.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bbv.player.R;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.AccountInfo;
import com.lanvonex.core.model.ProductInfo;
import com.lanvonex.core.model.Shop;
import com.lanvonex.core.model.SubscriptionInfo;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.Tracking;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class AccountFragment extends OverlayFragment implements SessionPrefs.SessionListener {

    private static final String TAG = "AccountFragment";

    /**
     * Hidden together with the container when subscriptions are disabled, and given its text only
     * when at least one subscription row is built.
     */
    @BindView(R.id.account_subscriptions_header)
    TextView mTextSubscriptionsHeader;

    /**
     * Hidden while reloadSession runs, with mLayoutProgressBar shown in its place.
     */
    @BindView(R.id.layout_account_info)
    LinearLayout mLayoutAccountInfo;
    @BindView(R.id.account_subscriptions_container)
    LinearLayout mLayoutSubscriptions;
    @BindView(R.id.layout_progress_bar)
    LinearLayout mLayoutProgressBar;
    @BindView(R.id.account_email)
    TextView mAccountEmail;
    /**
     * Bound as optional, so it stays null when the layout has no toolbar.
     */
    @BindView(R.id.overlay_toolbar)
    Toolbar mToolbar;

    @Inject
    SessionService sessionService;
    /**
     * Only its IO scheduler is used, as the thread on which fetchSessionRx runs.
     */
    @Inject
    SchedulerProvider accountRepository;
    /**
     * Supplies the main scheduler that session results are delivered on, so the callbacks may
     * touch views.
     */
    @Inject
    ObserveOnScheduler subscriptionRepository;
    @Inject
    SessionPrefs sessionManager;
    /**
     * Its isSubscriptionsEnabled switch decides in onViewCreated whether the subscription section
     * is shown.
     */
    @Inject
    AppConfig featureFlags3;
    @Inject
    DialogHelper dialogProvider;

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    protected int getOverlayLayoutRes() {
        return R.layout.fragment_user_account;
    }

    @Override
    public int getToolbarTitle() {
        return R.string.nav_account;
    }

    @Override
    protected void injectComponent(MobileComponent component) {
        // Fills this fragment's @Inject fields, which stay null until this runs.
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This only changes visibility, so refreshAccountInfo still fills the hidden container.
        if (!featureFlags3.isSubscriptionsEnabled()) {
            mTextSubscriptionsHeader.setVisibility(View.GONE);
            mLayoutSubscriptions.setVisibility(View.GONE);
        }

        // Populates the views once here, because the session listener is registered later, in
        // onStart.
        refreshAccountInfo();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with removeListener in onStop, so onSessionChanged only reaches a started
        // fragment.
        sessionManager.addListener(this);

    }

    @Override
    public void onStop() {
        super.onStop();

        sessionManager.removeListener(this);
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.myAccountScreen;
    }

    /**
     * Called through the binding's debouncing click listener. Both dialog buttons end by closing
     * the overlay.
     */
    @OnClick(R.id.account_logout_button)
    void openLogoutDialog() {
        dialogProvider.getBuilder()
                .setTitle(R.string.logout_dialog_title)
                .setMessage(R.string.logout_dialog_message)
                .setPositiveButton(R.string.logout, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logs out before the overlay closes (fetchSessionRx sends the logout and
                        // clears the user's data); the progress bar is shown meanwhile.
                        reloadSession();
                        onCloseClicked();
                    }
                })
                .setNeutralButton(R.string.logout_dialog_negative_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The neutral choice closes the overlay without calling the session
                        // service.
                        onCloseClicked();
                    }
                })
                .show();
    }

    @Override
    public void onSessionChanged() {
        // Rebuilds the views from the new session through refreshAccountInfo.
        refreshAccountInfo();
    }

    /**
     * Reads the current session on each call. With no session or no account info, the views keep
     * what they showed before. A null or empty subscription list leaves the old rows and the
     * header text untouched.
     */
    private void refreshAccountInfo() {
        if (sessionManager == null || sessionManager.getSession() == null)
            return;

        final AccountInfo accountInfo = sessionManager.getSession().getAccountInfo();
        if (accountInfo == null)
            return;

        mAccountEmail.setText(accountInfo.getLogin());

        final List<SubscriptionInfo> listOfSubscription = sessionManager.getSession().getAccountInfo().getSubscriptionList();
        if (listOfSubscription != null && !listOfSubscription.isEmpty()) {
            // Clear List before adding subscriptions, so no doublets in the container
            mLayoutSubscriptions.removeAllViews();

            for (SubscriptionInfo subscription : listOfSubscription) {
                // Inflated with attachToRoot false, so the row can be added below with its own
                // layout params.
                View item = LayoutInflater.from(getActivity()).
                        inflate(R.layout.list_item_account_subscription, mLayoutSubscriptions, false);
                Button button = (Button) item.findViewById(R.id.account_subscription_button);

                // Rows whose service has no matching product show an empty title.
                String serviceName = getServiceName(subscription, accountInfo);
                TextView title = (TextView) item.findViewById(R.id.account_subscription_text);
                title.setText(serviceName);

                // Each button captures its own subscription's shop id, so the page it opens
                // depends on that subscription alone.
                button.setOnClickListener(new ShopLinkClickListener(subscription.getShopId()));

                // define layout params
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int spaceBottom = getResources()
                        .getDimensionPixelSize(R.dimen.form_title_element_bottom_padding);
                params.setMargins(0, 0, 0, spaceBottom);
                mLayoutSubscriptions.addView(item, params);
            }

            mTextSubscriptionsHeader.setText(R.string.login_activity_subscription_header);
        }

    }


    /**
     * Chooses an external page from the shop id given at construction and opens it on click.
     */
    private class ShopLinkClickListener implements View.OnClickListener {

        String shopId;

        ShopLinkClickListener(String shopId) {
            this.shopId = shopId;
        }

        @Override
        public void onClick(View v) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            // Equality is checked on the constants' ids, so a null shopId falls through to the
            // last branch. The first branch opens this app's store detail page, the second a store
            // subscription page, and the last a web account page.
            if (Shop.ANDROID.shopId.equals(shopId)) {
                if (!TextUtils.isEmpty("market://details?id=")) {
                    browserIntent.setData(Uri.parse("market://details?id=com.bbv.player"));
                }
            } else if (Shop.AMAZON.shopId.equals(shopId)) {
                browserIntent.setData(Uri.parse("https://www.amazon.de/appstoresubscriptions"));
            } else {
                if (!TextUtils.isEmpty("https://account.example/tv/user-account/")) {
                    browserIntent.setData(Uri.parse("https://account.example/tv/user-account/"));
                }
            }

            // Only an intent that received a URI above is launched.
            if (browserIntent.getData() != null) {
                startActivity(browserIntent);
            }
        }
    }


    /**
     * Returns the name of the first product whose service id equals the subscription's. It returns
     * an empty string when either argument is null, the product list is null or empty, or nothing
     * matches. For example, with products for services 3 and 7 and a subscription for 7, the
     * second product's name is returned.
     */
    private String getServiceName(SubscriptionInfo subscription, AccountInfo accountInfo) {
        if (subscription == null || accountInfo == null) {
            return "";
        }

        if (accountInfo.getProductList() != null && !accountInfo.getProductList().isEmpty()) {
            for (ProductInfo entitlement : accountInfo.getProductList()) {
                if (entitlement.getServiceId() == subscription.getServiceId()) {
                    return entitlement.getName();
                }
            }
        }

        return "";
    }

    @SuppressLint("CheckResult")
    private void reloadSession() {
        mLayoutProgressBar.setVisibility(View.VISIBLE);
        mLayoutAccountInfo.setVisibility(View.GONE);

        sessionService.fetchSessionRx()
                .subscribeOn(accountRepository.getIoScheduler())
                .observeOn(subscriptionRepository.getMainScheduler())
                .subscribe(new Consumer<SessionResponse>() {
                    @Override
                    public void accept(SessionResponse sessionResponse) throws Exception {
                        onSessionFetched(sessionResponse);
                    }

                    public void onSessionFetched(SessionResponse response) {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onSessionError(throwable);
                    }

                    public void onSessionError(Throwable throwable) {

                    }
                });

    }

}
