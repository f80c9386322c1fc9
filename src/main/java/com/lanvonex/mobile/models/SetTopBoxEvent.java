/*
 * Gson model: the field is read and written under the JSON key timestamp, and a missing key leaves
 * it at 0.
 */
package com.lanvonex.mobile.models;

import com.google.gson.annotations.SerializedName;

/**
 * Plain command to a set-top box (pause, play, quit, media and track info requests); it carries
 * only the time the command was sent, in milliseconds.
 */
public class SetTopBoxEvent {
    @SerializedName("timestamp")
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
