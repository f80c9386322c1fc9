package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName

/**
 * Every field falls back to empty text or
 * zero.
 */
data class Program(
    @SerializedName("subtitle")
    val subtitle: String = "",
    @SerializedName("start")
    val start: Long = 0L,
    @SerializedName("end")
    val end: Long = 0L,
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("title")
    val title: String = "",
)
