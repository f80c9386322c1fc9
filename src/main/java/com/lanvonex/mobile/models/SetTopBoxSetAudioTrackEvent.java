/*
 * A Gson-mapped event holding an audio track id under the JSON key audio_channel_id, which differs
 * from the Java field name.
 */
package com.lanvonex.mobile.models;

import com.google.gson.annotations.SerializedName;

public class SetTopBoxSetAudioTrackEvent {
    @SerializedName("audio_channel_id")
    private String audioTrackId;

    public String getAudioTrackId() {
        return audioTrackId;
    }

    public void setAudioTrackId(String audioTrackId) {
        this.audioTrackId = audioTrackId;
    }
}
