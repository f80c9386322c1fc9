/*
 * Holds the profile's wifi and mobile bitrate choices and its push notification switch. Gson maps
 * it from JSON, it is Java-serializable as a whole, and every field has a plain getter and setter.
 */
package com.lanvonex.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Represents user profile settings.
 */
public class SettingsInfo implements Serializable {
    private static final String TAG = "SettingsInfo";

    @SerializedName("wifi_bitrate")
    private Bitrate wifi_bitrate;

    @SerializedName("mobile_bitrate")
    private Bitrate mobile_bitrate;

    /**
     * Defaults to true because Gson runs the implicit no-argument constructor and keeps this
     * initializer, so a response without push_notifications_enabled leaves the flag on.
     */
    @SerializedName("push_notifications_enabled")
    private boolean push_notifications_enabled = true;

    public Bitrate getWifiBitrate() {
        return wifi_bitrate;
    }

    public Bitrate getMobileBitrate() {
        return mobile_bitrate;
    }

    public boolean arePushNotificationsEnabled() {
        return push_notifications_enabled;
    }

    public void setWifiBitrate(Bitrate wifi_bitrate) {
        this.wifi_bitrate = wifi_bitrate;
    }

    public void setMobileBitrate(Bitrate mobile_bitrate) {
        this.mobile_bitrate = mobile_bitrate;
    }

    public void setPushNotificationsEnabled(boolean push_notifications_enabled) {
        this.push_notifications_enabled = push_notifications_enabled;
    }
}
