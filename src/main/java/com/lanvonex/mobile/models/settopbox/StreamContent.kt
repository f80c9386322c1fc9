/*
 * Carries a stream's program id and titles from JSON, including the separate keys t and e_t, with
 * every field defaulting to zero or empty text.
 */
package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName

data class StreamContent(
    @SerializedName("program_id")
    val programId: Long = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("episode_title")
    val episodeTitle: String = "",
    @SerializedName("t")
    val t: String = "",
    @SerializedName("e_t")
    val eT: String = "",
)
