/*
 * Describes a stream by its cid, a nullable timeshift flag and a nullable, untyped list of content
 * entries.
 */
package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName

data class StreamInfo(
    @SerializedName("cid")
    val cid: String = "",
    @SerializedName("isTimeshiftAllowed")
    val isTimeshiftAllowed: Boolean?,
    @SerializedName("streamContent")
    val streamContent: List<Any>?
)
