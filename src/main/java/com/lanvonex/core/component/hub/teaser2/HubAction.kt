/*
 * Lists, as a sealed hierarchy, every request a teaser tap can raise, so a when over HubAction
 * must cover each subtype. Most data classes carry only the ids their handler needs: channel cid,
 * program, recording or series id, and teaser id. The recording-related ones carry the whole item
 * view state instead.
 */
package com.lanvonex.core.component.hub.teaser2

import com.lanvonex.core.component.hub.hubitemviewstate.HubItemViewState
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem
import com.lanvonex.core.component.recording.RecordingViewState

/**
 * What a tap on a teaser or one of its buttons asks for; HubPresenter.onActionSelected handles each
 * kind.
 */
sealed class HubAction

/** A button without an action: tapping it does nothing. */
object NoAction : HubAction()

data class PlayLive(val cid: String) : HubAction()

data class PlayRecall(val programId: Long, val cid: String) : HubAction()

data class PlayRecording(val recordingId: Long) : HubAction()

data class OpenProgramDetails(val programId: Long, val cid: String, val teaserId: String) : HubAction()

data class OpenSeriesDetails(
    val seriesId: Int,
    val cid: String,
    @get:JvmName("isRecordingsOnly") val recordingsOnly: Boolean
) : HubAction()

/**
 * The JvmName gives Java callers isUserCanRecord(). programId is nullable here, unlike the program
 * ids of the other actions.
 */
data class RecordProgram(
    @get:JvmName("isUserCanRecord") val userCanRecord: Boolean,
    val programId: Long?,
    val teaserId: String
) : HubAction()

data class CancelRecordingState(val hubItemViewState: HubItemViewState<ProgramHubItem>) : HubAction()

data class ShowMoreInfo(
    val hubItemViewState: HubItemViewState<ProgramHubItem>,
    val recordingViewState: RecordingViewState
) : HubAction()
