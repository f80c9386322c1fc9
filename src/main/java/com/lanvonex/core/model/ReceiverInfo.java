/*
 * Gson-mapped description of a receiver: four string fields, each exposed only through a getter.
 * The snake_case SerializedName values map the JSON keys onto camelCase fields. A field can be
 * renamed freely, but changing a SerializedName value changes which key is read.
 */
package com.lanvonex.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A set top box ("easycast" receiver) as listed by zapi/cast/list_receiver. Only receivers in the
 * "active" state are offered as routes; apiUrl is the base URL of the box's own API.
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

    /**
     * Stores the four values unchecked, in the same order as the fields.
     */
    public ReceiverInfo(String deviceId, String deviceName, String apiUrl, String state) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.apiUrl = apiUrl;
        this.state = state;
    }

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
