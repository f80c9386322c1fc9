/*
 * A Gson-mapped message carrying one long under the JSON key position, read and written as seekTo.
 */
package com.lanvonex.mobile.models;

import com.google.gson.annotations.SerializedName;

public class SetTopBoxSeekTo {
    @SerializedName("position")
    private long seekTo;

    public long getSeekTo() {
        return seekTo;
    }

    public void setSeekTo(long seekTo) {
        this.seekTo = seekTo;
    }
}
