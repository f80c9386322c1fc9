/*
 * Maps a recording's JSON start, end and id onto Long values, each zero by default.
 */
package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName

data class Recording(
    @SerializedName("start")
    val start: Long = 0,
    @SerializedName("end")
    val end: Long = 0,
    @SerializedName("id")
    val id: Long = 0,
)
