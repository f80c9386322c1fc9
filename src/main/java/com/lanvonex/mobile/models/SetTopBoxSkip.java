/*
 * A Gson-mapped message holding one long under the JSON key offset, exposed as skipSeconds;
 * nothing here converts its unit.
 */
package com.lanvonex.mobile.models;

import com.google.gson.annotations.SerializedName;

public class SetTopBoxSkip {
    @SerializedName("offset")
    private long skipSeconds;

    public long getSkipSeconds() {
        return skipSeconds;
    }

    public void setSkipSeconds(long skipSeconds) {
        this.skipSeconds = skipSeconds;
    }
}
