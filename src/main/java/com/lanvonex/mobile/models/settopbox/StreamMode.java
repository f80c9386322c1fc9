package com.lanvonex.mobile.models.settopbox;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.service.GsonEnumFactory;

/**
 * Matched case-insensitively by the lowercase serialized names. Any other value becomes UNKNOWN.
 */
@GsonEnumFactory.CaseInsensitive
public enum StreamMode {
    @SerializedName("live")
    LIVE,
    @SerializedName("recall")
    RECALL,
    @SerializedName("timeshift")
    TIMESHIFT,
    @SerializedName("recording")
    RECORDING,
    @SerializedName("avod")
    AVOD,
    @GsonEnumFactory.DefaultValue
    UNKNOWN
}
