/*
 * Lists the ids of removed recordings, alongside the fields it inherits from
 * PlaylistDurationResponse.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

data class RecordingsBatchRemovalResponse(
    @SerializedName(value = "recording_ids")
    val recordingIds: List<Long>
) : PlaylistDurationResponse()
