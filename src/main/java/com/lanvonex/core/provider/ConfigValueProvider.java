/*
 * Looks up a per-country channel value in AppConfig, keyed by the aliased country code that
 * SessionPrefs holds.
 */
package com.lanvonex.core.provider;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.legal.SessionPrefs;

import java.util.Map;

public class ConfigValueProvider {

    private final AppConfig appState;
    private final SessionPrefs channelIdSource;

    ConfigValueProvider(AppConfig appState, SessionPrefs channelIdSource) {
        this.appState = appState;
        this.channelIdSource = channelIdSource;
    }

    public String getChannelValue() {
        Map<String,String> items = appState.getChannelValuesByCountry();
        // A null or empty map returns null before SessionPrefs is consulted; a country code
        // missing from the map also yields null through Map.get.
        if (items == null || items.isEmpty()) {
            return null;
        }

        return items.get(channelIdSource.getAliasedCountryCode());
    }
}
