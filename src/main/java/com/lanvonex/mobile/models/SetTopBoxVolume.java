/*
 * Gson model serialized as {"volume": n}; the constructor stores any int, so keeping it within
 * range is the caller's job.
 */
package com.lanvonex.mobile.models;

import com.google.gson.annotations.SerializedName;

/**
 * Volume command to a set-top box, 0..100.
 */
public class SetTopBoxVolume {
    @SerializedName("volume")
    private int volume;

    public SetTopBoxVolume(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }
}
