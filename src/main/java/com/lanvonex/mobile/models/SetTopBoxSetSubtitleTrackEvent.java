/*
 * A Gson-mapped event holding one subtitle id under the JSON key subtitle_id, the same key
 * ChromecastResponse uses for its selected subtitle.
 */
package com.lanvonex.mobile.models;

import com.google.gson.annotations.SerializedName;

public class SetTopBoxSetSubtitleTrackEvent {
    @SerializedName("subtitle_id")
    private String subtitleId;

    public String getSubtitleId() {
        return subtitleId;
    }

    public void setSubtitleId(String subtitleId) {
        this.subtitleId = subtitleId;
    }
}
