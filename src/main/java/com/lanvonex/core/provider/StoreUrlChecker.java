package com.lanvonex.core.provider;

import com.lanvonex.core.AppConfig;

/**
 * Checks the configured store URL against store URL prefixes
 * hardcoded into the app.
 */
public class StoreUrlChecker {

    private final AppConfig config;

    StoreUrlChecker(AppConfig config) {
        this.config = config;
    }

    /**
     * Prefix checks against the configured store URL; a null store URL throws.
     */
    public boolean isMarketUrl() {
        return config.getStoreUrl().startsWith("market://details?id=");
    }

    /**
     * The match is case-sensitive and requires the exact http prefix.
     */
    public boolean isAmazonUrl() {
        return config.getStoreUrl().startsWith("http://www.amazon.com/gp/mas/dl/android?p=");
    }

}
