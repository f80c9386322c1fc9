/*
 * Stores user settings as one JSON string in a private preferences file and passes every change in
 * that file on to registered listeners. loadSettings always returns an object, filling a missing
 * Wi-Fi bitrate with the high default and a missing mobile bitrate with the low default, without
 * saving either. One preference-change callback is registered when the first listener is added and
 * dropped when the last listener is removed.
 */
package com.lanvonex.core.legal;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvonex.core.model.Bitrate;
import com.lanvonex.core.model.SettingsInfo;
import com.lanvonex.core.service.GsonProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SettingsPrefs {
    private final List<SettingsListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Kept in a field because SharedPreferences holds change listeners only weakly; null means no
     * callback is registered.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    private final SharedPreferences preferences;
    private final GsonProvider service;

    public SettingsPrefs(Context context, GsonProvider provider) {
        this.preferences = context.getApplicationContext().getSharedPreferences("settings.prefs", Context.MODE_PRIVATE);
        this.service = provider;
    }

    public void saveSettings(SettingsInfo settingsInfo) {
        if (settingsInfo == null) {
            // A null settings object wipes the whole file, which resetSettings relies on.
            this.preferences.edit().clear().apply();
            return;
        }
        String settingsJson = this.service.createParser().toJson(settingsInfo, SettingsInfo.class);
        this.preferences.edit().putString("settings", settingsJson).apply();
    }

    public SettingsInfo loadSettings() {
        SettingsInfo settings = this.service.createParser().fromJson(this.preferences.getString("settings", null), SettingsInfo.class);
        // Covers both a missing key and stored JSON that parses to null.
        if (settings == null) {
            settings = new SettingsInfo();
        }

        if (settings.getWifiBitrate() == null) {
            settings.setWifiBitrate(Bitrate.find(Bitrate.HIGH.serialized));
        }

        if (settings.getMobileBitrate() == null) {
            settings.setMobileBitrate(Bitrate.find(Bitrate.LOW.serialized));
        }

        return settings;
    }

    public void resetSettings() {
        saveSettings(null);
    }

    public void addListener(SettingsListener settingsListener) {
        // The list allows duplicates, so a listener added twice is notified twice per change and
        // must be removed twice.
        this.listeners.add(settingsListener);
        registerPreferenceListener();
    }

    public void removeListener(SettingsListener settingsListener) {
        this.listeners.remove(settingsListener);
        // keep notifying the remaining listeners
        if (this.listeners.isEmpty()) {
            unregisterPreferenceListener();
        }
    }

    private void registerPreferenceListener() {
        // This guard keeps a single callback however many listeners are added.
        if (this.preferenceListener == null) {
            this.preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
                    // Fires for every key change in the file, and the key is not passed on, so
                    // listeners must reload the settings themselves.
                    for (SettingsListener settingsListener : SettingsPrefs.this.listeners) {
                        settingsListener.onSettingsChanged();
                    }
                }
            };
            this.preferences.registerOnSharedPreferenceChangeListener(this.preferenceListener);
        }
    }

    private void unregisterPreferenceListener() {
        if (this.preferenceListener != null) {
            this.preferences.unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
            // Resetting to null lets the next addListener register a new callback.
            this.preferenceListener = null;
        }
    }

    public interface SettingsListener {
        void onSettingsChanged();
    }
}
