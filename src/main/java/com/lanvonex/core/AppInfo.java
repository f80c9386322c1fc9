/*
 * Holds the per-app settings the rest of the code reads, and gives every getter a default that a
 * subclass can override, except getBaseUrl, which each subclass must supply. getResolvedUrl passes
 * that base URL through the AppPreferences given to the constructor. The final has… checks are
 * built on the overridable getters, so overriding a getter also changes its matching check.
 */
package com.lanvonex.core;

import com.lanvonex.core.model.Shop;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.tracking.PageNameProvider;
import com.lanvonex.core.tracking.SectionNameProvider;
import com.lanvonex.core.tracking.TrackingConsent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AppInfo {
    /**
     * Set once in the constructor and used only to turn the base URL into the resolved URL.
     */
    private AppPreferences resolver;

    public AppInfo(AppPreferences resolver) {
        this.resolver = resolver;
    }

    public boolean isSupported() {
        return true;
    }

    public abstract String getBaseUrl();

    public List<SsoProvider> getSsoProviders() {
        return new ArrayList<>();
    }

    public final String getResolvedUrl() {
        // The result depends on the resolver, so it can be null even when getBaseUrl is not, and
        // hasUrl tests this resolved value, not the base URL.
        return resolver.getChromecastReceiverAppId(getBaseUrl());
    }

    public SectionNameProvider getAuthConfig() {
        return null;
    }

    public PageNameProvider getAuthHelper() {
        return null;
    }

    public TrackingConsent getSession() {
        return null;
    }

    public final boolean hasUrl() {
        return getResolvedUrl() != null;
    }

    public final boolean hasAuthConfig() {
        return getAuthConfig() != null;
    }

    public final boolean hasAuthHelper() {
        return getAuthHelper() != null;
    }

    public final boolean hasActiveSession() {
        TrackingConsent trackingConsent = getSession();
        // Both a non-null TrackingConsent and its isEnabled flag are needed, so the default null
        // from getSession yields false.
        return trackingConsent != null && trackingConsent.isEnabled();
    }

    public boolean isLocked() {
        return false;
    }

    public boolean isRegionRestricted() {
        return false;
    }

    public Shop getShop() {
        return null;
    }

    public String getCallbackUrl() {
        return null;
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isTestMode() {
        return false;
    }

    public Map<String, String> getHeaders() {
        return null;
    }

    public String getStoreUrlPrefix() {
        return "market://details?id=";
    }

    public String getSupportEmail() {
        return "support@tvservice.example";
    }

    public boolean isEmailSupported() {
        return !"support@tvservice.example".isEmpty();
    }

    public String getSupportUrl() {
        return "https://tvservice.example/tv/support/";
    }

    public String getExtraInfo() {
        return "";
    }

    public boolean isOptional() {
        return false;
    }

    public boolean isOfflineMode() {
        return false;
    }

    public boolean isPrivacyRequired() {
        return false;
    }
}
