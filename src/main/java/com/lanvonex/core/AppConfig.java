/*
 * Answers the phone build's configuration questions: most switches return fixed values, and the
 * rest forward to AppInfo getters, often under another name, so several public methods return the
 * same value. Overriding one of the forwarded AppInfo getters changes every method here that
 * returns it, for example getResolvedUrl behind both getDeviceName and getEasycastAppId.
 */
package com.lanvonex.core;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.lanvonex.core.model.Shop;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.tracking.PageNameProvider;
import com.lanvonex.core.tracking.TrackingConsent;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Settings and feature switches of the phone build. SessionModule creates one from the current
 * AppPreferences; the defaults that are not switched here come from AppInfo.
 */
public class AppConfig extends AppInfo {

    public AppConfig(AppPreferences preferences) {
        super(preferences);
    }

    /**
     * The default Chromecast receiver app id. A value stored in AppPreferences from the settings
     * debug field takes its place in getResolvedUrl().
     */
    @Override
    public String getBaseUrl() {
        return CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID;
    }

    @Override
    public List<SsoProvider> getSsoProviders() {
        // Arrays.asList gives a new fixed-size list on each call; adding to it or removing from it
        // throws UnsupportedOperationException.
        return Arrays.asList(SsoProvider.GOOGLE, SsoProvider.FACEBOOK, SsoProvider.AMAZON);
    }

    @Override
    public Shop getShop() {
        return Shop.ANDROID;
    }

    /**
     * Same value as getBaseUrl, so an override of getBaseUrl changes this too.
     */
    public String getDefaultChromecastReceiverAppId() {
        return getBaseUrl();
    }

    // The settings screen shows the default receiver app id as the hint of its debug field and the
    // stored one as its text.
    public String getEmail() {
        // Returns getBaseUrl's receiver app id, the same value as
        // getDefaultChromecastReceiverAppId.
        return getBaseUrl();
    }

    public String getDeviceName() {
        // Shares getResolvedUrl with getEasycastAppId, so both change together.
        return getResolvedUrl();
    }

    public boolean isCastEnabled() {
        // Cast is on exactly when AppInfo's hasUrl answers true.
        return hasUrl();
    }

    // Easycast sends Chromecast streams to the same receiver app.
    public String getEasycastAppId() {
        return getResolvedUrl();
    }

    public PageNameProvider getAdjustConfig() {
        // getAdjustConfig and getAdjustSettings both return whatever getAuthHelper returns, typed
        // as PageNameProvider.
        return getAuthHelper();
    }

    public PageNameProvider getAdjustSettings() {
        return getAuthHelper();
    }

    public boolean isAdjustEnabled() {
        // Follows hasAuthHelper, while isAdjustAlwaysEnabled below is fixed to false.
        return hasAuthHelper();
    }

    public boolean isAdjustAlwaysEnabled() {
        return false;
    }

    public TrackingConsent getGoogleAnalyticsConfig() {
        // Both this and getTrackingInfo return getSession as a TrackingConsent;
        // isGoogleAnalyticsEnabled follows hasActiveSession.
        return getSession();
    }

    public TrackingConsent getTrackingInfo() {
        return getSession();
    }

    public boolean isGoogleAnalyticsEnabled() {
        return hasActiveSession();
    }

    public boolean isNetmetrixTrackingEnabled() {
        // Follows AppInfo's hasAuthConfig.
        return hasAuthConfig();
    }

    public String getFeedbackEmail() {
        return getSupportEmail();
    }

    public boolean isFeedbackEnabled() {
        // Feedback is offered exactly when isEmailSupported is true; getFeedbackEmail gives the
        // address from getSupportEmail.
        return isEmailSupported();
    }

    public String getHelpUrl() {
        return getSupportUrl();
    }

    public String getMarketUrl() {
        // getMarketUrl and getStoreUrl both return getStoreUrlPrefix unchanged.
        return getStoreUrlPrefix();
    }

    public String getStoreUrl() {
        return getStoreUrlPrefix();
    }

    public String getPackageName() {
        return "com.bbv.player";
    }

    // Facebook page addresses by country code; the help screen hides its like link without one.
    public Map<String, String> getChannelValuesByCountry() {
        return getHeaders();
    }

    public String getImprintUrl() {
        return getCallbackUrl();
    }

    // Production API host: "https://api" + suffix + ".tvapi.example".
    public String getApiHostSuffix() {
        return getExtraInfo();
    }

    public String getAppId() {
        return "bbvplayer-android";
    }

    public String getAppVariant() {
        return "uiMobile";
    }

    public boolean isInAppPurchaseAvailable() {
        // With getShop fixed to ANDROID here this is true; a subclass returning AMAZON keeps it
        // true, and any other shop makes it false.
        return getShop() == Shop.ANDROID || getShop() == Shop.AMAZON;
    }

    public boolean isShopEnabled() {
        // The fixed true switches below let a subclass turn a single feature off by overriding
        // just that method.
        return true;
    }

    public boolean isSubscriptionsEnabled() {
        return true;
    }

    public boolean isAvodEnabled() {
        return true;
    }

    public boolean isTvodEnabled() {
        return true;
    }

    public boolean isOnDemandEnabled() {
        return true;
    }

    public boolean isRegistrationEnabled() {
        return true;
    }

    public boolean isSignupEnabled() {
        return true;
    }

    public boolean isRegisterInfoEnabled() {
        return true;
    }

    public boolean isEmailLoginEnabled() {
        return true;
    }

    public boolean isCredentialsLoginEnabled() {
        return true;
    }

    public boolean isInAppPasswordResetEnabled() {
        return true;
    }

    // On the phone, back leaves the login screens.
    public boolean isBackNavigationAllowed() {
        return false;
    }

    public boolean isCastConnectingIconEnabled() {
        return true;
    }

    public boolean isReceiverListEnabled() {
        return true;
    }

    public boolean isStbHowToEnabled() {
        return true;
    }

    public boolean isPipSettingsEnabled() {
        return true;
    }

    public boolean isCookieSyncEnabled() {
        return true;
    }

    // Crash reports, while the user leaves them switched on in AppPreferences.
    public boolean isApiCacheEnabled() {
        return true;
    }

    public boolean isPushEnabled() {
        return true;
    }

    // Appboy carries the push and in-app messages.
    public boolean isAppboyEnabled() {
        // Follows isPushEnabled, so a subclass switching push off switches this off too unless it
        // also overrides this method.
        return isPushEnabled();
    }
}
