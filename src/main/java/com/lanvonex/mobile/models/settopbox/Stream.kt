/*
 * Holds a stream's playback parameters as read from JSON: its mode, whether forward seeking is
 * allowed, start and end in seconds, integer paddings, pause and offset values, and optional brand
 * title and logo token.
 */
package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and Gson keeps these
 * defaults for absent keys; paused_at, allowed_offset and offset fall back to -1 rather than zero.
 */
data class Stream(
    @SerializedName("mode")
    val mode: StreamMode = StreamMode.UNKNOWN,
    @SerializedName("forward_seeking")
    val forwardSeeking: Boolean = true,
    @SerializedName("start")
    val startInSeconds: Long = 0L,
    @SerializedName("end")
    val endInSeconds: Long = 0L,
    @SerializedName("startPadding")
    val startPadding: Int = 0,
    @SerializedName("endPadding")
    val endPadding: Int = 0,
    @SerializedName("paused_at")
    val pausedAtInSeconds: Int = -1,
    @SerializedName("allowed_offset")
    val allowedOffsetInSeconds: Int = -1,
    @SerializedName("offset")
    val offsetInSeconds: Int = -1,
    @SerializedName("brand_title")
    val brandTitle: String? = null,
    @SerializedName("brand_logo_token")
    val brandLogoToken: String? = null,
)
