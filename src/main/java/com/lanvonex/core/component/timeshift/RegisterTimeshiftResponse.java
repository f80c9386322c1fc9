/*
 * Holds a timeshift registration result that Gson maps from the JSON keys in the @SerializedName
 * annotations, on top of the fields of ZapiSuccessResponse. Timeshift.updateFromRegisterResponse
 * reads these getters to build its TimeshiftSettings.
 */
package com.lanvonex.core.component.timeshift;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.QualityLevel;
import com.lanvonex.core.service.response.ZapiSuccessResponse;

public class RegisterTimeshiftResponse extends ZapiSuccessResponse {

    @SerializedName("registered_at")
    private int registeredAt;
    @SerializedName("allowed_offset")
    private int allowedOffset;
    @SerializedName("allowed_quality")
    private QualityLevel allowedQuality;
    @SerializedName("forward_seeking")
    private boolean forwardSeeking;

    public int getRegisteredAt() {
        return registeredAt;
    }

    /**
     * In seconds; Timeshift multiplies it by 1000 to get the window size in milliseconds.
     */
    public int getAllowedOffset() {
        return allowedOffset;
    }

    public QualityLevel getAllowedQuality() {
        return allowedQuality;
    }

    public boolean isForwardSeeking() {
        return forwardSeeking;
    }

    @Override
    public String toString() {
        // allowedQuality may be null, so its name is only read after a null test.
        return "RegisterTimeshiftResponse{"
                + "registeredAtInSec=" + registeredAt
                + ", allowedOffsetInSec=" + allowedOffset
                + ", allowedQuality='" + (allowedQuality == null ? "null" : allowedQuality.name())
                + '\'' + ", forwardSeeking=" + forwardSeeking
                + '}';
    }
}
