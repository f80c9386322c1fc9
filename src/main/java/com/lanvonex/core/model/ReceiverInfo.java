package com.lanvonex.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A set-top box of the account as zapi/cast/list_receiver lists it; the box is reached at its API
 * URL, and only a box whose state is "active" is offered.
 */
public class ReceiverInfo {

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("device_name")
    private String deviceName;

    @SerializedName("api_url")
    private String apiUrl;

    @SerializedName("state")
    private String state;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getState() {
        return state;
    }
}
