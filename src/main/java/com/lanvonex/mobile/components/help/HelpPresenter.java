/*
 * Backs the help screen. Once a view is bound and onCreate runs, it decides which links to show;
 * afterwards it turns each link click into an Intent that the view starts. The feedback link
 * depends on AppConfig, the rate link on StoreUrlChecker, and the like link on whether the
 * ConfigValueProvider's channel value is blank. Every click method tracks an analytics event
 * before starting the activity, and the feedback mail body ends with a block of device and account
 * details from buildFeedbackInfo.
 */
package com.lanvonex.mobile.components.help;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.bbv.player.R;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.provider.ConfigValueProvider;
import com.lanvonex.core.provider.IntentProvider;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.PackageNameProvider;
import com.lanvonex.core.provider.StoreUrlChecker;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.UriBuilderProvider;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.Tracking;

import java.util.Locale;

class HelpPresenter extends LifecyclePresenter<HelpPresenter.View2> {
    interface View2 {
        void startActivity(Intent intent);

        void setFacebookLikeDividerVisibility(int visibility);

        void setFacebookLikeVisibility(int visibility);

        void setRateText(CharSequence rateInMarket);

        void setRateDividerVisibility(int visibility);

        void setRateTextVisibility(int visibility);

        void setFeedbackLinkVisibility(int visibility);

        void setFeedbackDividerVisibility(int visibility);
    }

    private final AppConfig config;
    private final StringProvider strings;
    private final AnalyticsTracker tracking;
    private final SessionPrefs sessionStore;
    private final AppPreferences zuidProvider;
    private final PackageNameProvider identifierProvider;
    private final NetworkMonitor network;
    private final IntentProvider intents;
    /**
     * Its channel value is both the like link's target and the switch that hides that link when
     * blank.
     */
    private final ConfigValueProvider marketLinks;
    private final UriBuilderProvider uriBuilder;
    private final StoreUrlChecker rateChecker;

    HelpPresenter(AppConfig config, StringProvider strings, AnalyticsTracker tracking, SessionPrefs sessionStore,
                  AppPreferences zuidProvider, PackageNameProvider identifierProvider, NetworkMonitor network,
                  IntentProvider intents, ConfigValueProvider marketLinks, UriBuilderProvider uriBuilder,
                  StoreUrlChecker rateChecker) {
        this.config = config;
        this.strings = strings;
        this.tracking = tracking;
        this.sessionStore = sessionStore;
        this.zuidProvider = zuidProvider;
        this.identifierProvider = identifierProvider;
        this.network = network;
        this.intents = intents;
        this.marketLinks = marketLinks;
        this.uriBuilder = uriBuilder;
        this.rateChecker = rateChecker;
    }

    /**
     * Every update method calls getView2 without a null check, so a view must already be bound
     * here; HelpFragment binds itself in onAttach.
     */
    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        updateFacebookVisibility();
        updateRateVisibility();
        updateFeedbackVisibility();
    }

    /**
     * The click methods also use getView2 unchecked, so they likewise need a bound view.
     */
    void openHelp() {
        Intent intent = intents.createIntentWithData(Intent.ACTION_VIEW, config.getHelpUrl());
        tracking.trackEvent(Tracking.Screen.helpScreen.helpTracking, null, null, null, null);
        getView2().startActivity(intent);
    }

    void sendFeedback() {
        Intent intent = intents.createIntent(Intent.ACTION_SENDTO);
        intent.setType("text/plain");
        intent.setData(uriBuilder
                .newBuilderFromUrl("mailto:" + config.getFeedbackEmail())
                .build());
        // Subject and body come from string resources; the body is followed by the details block
        // from buildFeedbackInfo.
        intent.putExtra(Intent.EXTRA_SUBJECT, strings.getString(R.string.feedback));
        intent.putExtra(Intent.EXTRA_TEXT,
                strings.getString(R.string.feedback_body) + buildFeedbackInfo());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        tracking.trackEvent(Tracking.Screen.helpScreen.sendFeedbackTracking, null, null, null, null);
        getView2().startActivity(intent);
    }

    void rateApp() {
        // The two values are joined with no separator, so the market URL must already end where
        // the package name is meant to be appended.
        Intent intent = intents.createIntentWithData(Intent.ACTION_VIEW,
                config.getMarketUrl() + config.getPackageName());
        tracking.trackEvent(Tracking.Screen.helpScreen.rateTracking, null, null, null, null);
        getView2().startActivity(intent);
    }

    void likeOnFacebook() {
        Intent intent = intents.createIntentWithData(Intent.ACTION_VIEW, marketLinks.getChannelValue());
        tracking.trackEvent(Tracking.Screen.helpScreen.likeTracking, null, null, null, null);
        getView2().startActivity(intent);
    }

    /**
     * Starts with four blank lines and a dashed rule so the details sit below the user's own text.
     * The Account line appears only when both the session and its account info are non-null;
     * otherwise it is left out rather than printed empty.
     */
    private String buildFeedbackInfo() {
        StringBuilder info = new StringBuilder();
        info.append("\n\n\n\n");
        info.append("-----------------------------\n");
        info.append("ZUID: ").append(zuidProvider.getUuid()).append("\n");
        if (sessionStore.getSession() != null && sessionStore.getSession().getAccountInfo() != null) {
            info.append("Account: ").append(sessionStore.getSession().getAccountInfo().getLogin()).append("\n");
        }
        info.append("Device: ").append(Build.MODEL).append("\n");
        info.append("Identifier: ").append(identifierProvider.getPackageName()).append("\n");
        info.append("Version: v2.1921.1 (10284)\n");
        info.append("Language: ").append(Locale.getDefault().getLanguage()).append("\n");
        info.append("Android: ").append(Build.VERSION.SDK_INT).append("\n");
        // The checks run in this order and the first true one picks the label; when none is true
        // no Connectivity text is written, but the closing newline still is.
        if (network.isWifi()) {
            info.append("Connectivity: ").append("wifi");
        } else if (network.isOnline()) {
            info.append("Connectivity: ").append("ethernet");
        } else if (network.isRoaming()) {
            info.append("Connectivity: ").append("mobile data");
        }
        info.append("\n");
        return info.toString();
    }

    private void updateFeedbackVisibility() {
        View2 view = getView2();
        // GONE rather than INVISIBLE, so a disabled link and its divider take no space in the
        // layout.
        view.setFeedbackLinkVisibility(config.isFeedbackEnabled() ? View.VISIBLE : View.GONE);
        view.setFeedbackDividerVisibility(config.isFeedbackEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * If both checks are true the market text wins; when neither holds, the text is never set and
     * both rate views are GONE.
     */
    private void updateRateVisibility() {
        View2 view = getView2();
        if (rateChecker.isMarketUrl()) {
            view.setRateText(strings.getString(R.string.rate_in_market));
        } else if (rateChecker.isAmazonUrl()) {
            view.setRateText(strings.getString(R.string.rate_in_amazon_store));
        }
        boolean isRateTextVisibility = rateChecker.isMarketUrl() || rateChecker.isAmazonUrl();
        view.setRateDividerVisibility(isRateTextVisibility ? View.VISIBLE : View.GONE);
        view.setRateTextVisibility(isRateTextVisibility ? View.VISIBLE : View.GONE);
    }

    private void updateFacebookVisibility() {
        View2 view = getView2();
        // A blank channel value hides both the like link and its divider.
        boolean isFacebookLikeVisibility = !strings.isBlank(marketLinks.getChannelValue());
        view.setFacebookLikeDividerVisibility(isFacebookLikeVisibility ? View.VISIBLE : View.GONE);
        view.setFacebookLikeVisibility(isFacebookLikeVisibility ? View.VISIBLE : View.GONE);
    }
}
