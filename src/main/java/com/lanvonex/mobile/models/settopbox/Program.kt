package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName

/**
 * id has no default, so Kotlin callers must pass it; the other fields fall back to empty text or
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
    val id: Long,
    @SerializedName("title")
    val title: String = "",
)
