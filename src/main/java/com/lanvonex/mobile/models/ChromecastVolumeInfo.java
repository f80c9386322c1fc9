/*
 * Mutable volume state from a cast message: the level key maps to deviceVolume and the muted key
 * to isMuted, each with a plain getter and setter.
 */
package com.lanvonex.mobile.models;

import com.google.gson.annotations.SerializedName;

public class ChromecastVolumeInfo {
    @SerializedName("level")
    private float deviceVolume;
    @SerializedName("muted")
    private boolean isMuted;

    public float getDeviceVolume() {
        return deviceVolume;
    }

    public void setDeviceVolume(float deviceVolume) {
        this.deviceVolume = deviceVolume;
    }

    public boolean isMuted() {
        return isMuted;
    }

    public void setMuted(boolean isMuted) {
        this.isMuted = isMuted;
    }
}
