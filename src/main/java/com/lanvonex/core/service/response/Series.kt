/*
 * Describes one series and its episode listing, mapped by Gson from JSON keys. It carries the
 * programs shown and episode counts for total, available and future episodes. It also holds the
 * sort options with the chosen one, the season numbers with the selected one, and flags for series
 * recording state, eligibility and managing recordings.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.HubSort
import com.lanvonex.core.model.ProgramInfo

/**
 * imageToken, currentSorting and currentSeasonNumber are nullable, so a response may leave them
 * out. The other fields are declared non-null.
 */
data class Series(
    @SerializedName(value = "cid")
    val cid: String,
    @SerializedName(value = "image_token")
    val imageToken: String?,
    @SerializedName(value = "title")
    val title: String,
    @SerializedName(value = "series_recording_active")
    val seriesRecordingActive: Boolean,
    @SerializedName(value = "series_recording_eligible")
    val isSeriesEligibleToBeRecorded: Boolean,
    @SerializedName(value = "programs")
    val programs: List<ProgramInfo>,
    @SerializedName(value = "total_episodes")
    val totalEpisodes: Int,
    @SerializedName(value = "available_episodes")
    val availableEpisodes: Int,
    @SerializedName(value = "future_episodes")
    val futureEpisodes: Int,
    @SerializedName(value = "sortings")
    val sortings: List<HubSort>,
    @SerializedName(value = "current_sorting")
    val currentSorting: String?,
    @SerializedName(value = "season_numbers")
    val seasonNumbers: List<Int>,
    @SerializedName(value = "current_season_number")
    val currentSeasonNumber: Int?,
    @SerializedName(value = "display_manage_recordings")
    val displayManageRecordings: Boolean
)
