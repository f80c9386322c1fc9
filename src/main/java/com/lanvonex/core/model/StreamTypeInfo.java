/*
 * Mutable, Gson-mapped flags telling, for one stream type given as its raw string, whether it is
 * available and whether it can be subscribed to.
 */
package com.lanvonex.core.model;

import com.google.gson.annotations.SerializedName;

public class StreamTypeInfo {
    /**
     * Kept as the raw wire name such as "hls" rather than converted; StreamType.find can turn it
     * into an enum.
     */
    @SerializedName("stream_type")
    private String streamType;

    @SerializedName("available")
    private boolean available;

    @SerializedName("subscribable")
    private boolean subscribable;

    public String getStreamType() {
        return streamType;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isSubscribable() {
        return subscribable;
    }

    public void setStreamType(final String streamType) {
        this.streamType = streamType;
    }

    public void setAvailable(final boolean available) {
        this.available = available;
    }

    public void setSubscribable(final boolean subscribable) {
        this.subscribable = subscribable;
    }
}
