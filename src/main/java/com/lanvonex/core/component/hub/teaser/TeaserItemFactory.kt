/*
 * Turns a hub teaser plus optional channel, playback, series-recording and local-recording info
 * into a TeaserViewState. createTeaserItem picks a path by the teasable type. Broadcasts become a
 * ProgramHubItem with a live thumbnail and buttons chosen by start time, recording and
 * playability. Series become a SeriesHubItem with a single open-series action, and all other
 * teasers get NoHubItem with no actions. URL, ripple, progress and recording-data helpers come
 * from HubItemHelper, while RecordingBottomSheetBuilder supplies the option-button state that
 * decides the recording actions.
 */
package com.lanvonex.core.component.hub.teaser

import com.bbv.player.R
import com.lanvonex.core.channel.ChannelData
import com.lanvonex.core.component.hub.collection.IsRecordingPlaying
import com.lanvonex.core.component.hub.hubitemviewstate.HubItemHelper
import com.lanvonex.core.component.hub.hubitemviewstate.HubItemViewState
import com.lanvonex.core.component.hub.hubitemviewstate.NoHubItem
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem
import com.lanvonex.core.component.hub.hubitemviewstate.SeriesHubItem
import com.lanvonex.core.component.hub.teaser2.ActionsViewState
import com.lanvonex.core.component.hub.teaser2.CancelRecordingState
import com.lanvonex.core.component.hub.teaser2.HubAction
import com.lanvonex.core.component.hub.teaser2.NoAction
import com.lanvonex.core.component.hub.teaser2.OpenProgramDetails
import com.lanvonex.core.component.hub.teaser2.OpenSeriesDetails
import com.lanvonex.core.component.hub.teaser2.PlayLive
import com.lanvonex.core.component.hub.teaser2.PlayRecall
import com.lanvonex.core.component.hub.teaser2.PlayRecording
import com.lanvonex.core.component.hub.teaser2.RecordProgram
import com.lanvonex.core.component.hub.teaser2.RecordingViewStateData
import com.lanvonex.core.component.hub.teaser2.ShowMoreInfo
import com.lanvonex.core.component.hub.teaser2.TeaserViewState
import com.lanvonex.core.component.recording.RecordingBottomSheetBuilder
import com.lanvonex.core.component.recording.RecordingViewState
import com.lanvonex.core.component.recording.series.IsSeriesRecordingActive
import com.lanvonex.core.legal.SessionPrefs
import com.lanvonex.core.model.LiveThumbnail
import com.lanvonex.core.model.LocalRecordingInfo
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.SeriesTeasable
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.provider.AndroidVersion
import com.lanvonex.core.provider.NetworkMonitor
import com.lanvonex.core.util.ProgramHelper

/**
 * Only recordingViewStateProvider is kept as a property; the other dependencies go to
 * HubItemHelper. The programInfoHelper used in the button methods is therefore the inherited
 * member, not this constructor parameter.
 */
class TeaserItemFactory(
    private val recordingViewStateProvider: RecordingBottomSheetBuilder,
    programInfoHelper: ProgramHelper,
    connectivityProvider: NetworkMonitor,
    sessionPrefs: SessionPrefs,
    androidOSProvider: AndroidVersion
) : HubItemHelper(sessionPrefs, connectivityProvider, programInfoHelper, androidOSProvider) {

    /**
     * Any teasable type other than TV_BROADCAST or TV_SERIES takes the default path, which ignores
     * channelData, playState, seriesRecordingActive and recordingInfo.
     */
    fun createTeaserItem(
        teaser: Teaser,
        channelData: ChannelData?,
        playState: IsRecordingPlaying?,
        seriesRecordingActive: IsSeriesRecordingActive?,
        recordingInfo: LocalRecordingInfo?
    ): TeaserViewState<*> {
        val isProgramType = teaser.teasableType == TeasableType.TV_BROADCAST

        return if (isProgramType) {
            createBroadcastItem(teaser, channelData, playState, seriesRecordingActive, recordingInfo)
        } else if (teaser.teasableType == TeasableType.TV_SERIES) {
            createSeriesItem(teaser, channelData, playState, seriesRecordingActive, recordingInfo)
        } else {
            createDefaultItem(teaser)
        }
    }

    private fun createBroadcastItem(
        teaser: Teaser,
        channelData: ChannelData?,
        playState: IsRecordingPlaying?,
        seriesRecordingActive: IsSeriesRecordingActive?,
        recordingInfo: LocalRecordingInfo?
    ): TeaserViewState<ProgramHubItem> {
        // The cast expects a TV_BROADCAST teaser to carry a ProgramInfo; any other teasable throws
        // ClassCastException here.
        val teasabled = teaser.getTeasable() as ProgramInfo
        // A live thumbnail exists only for programs with a channel id; without one the teaser
        // shows no live image.
        val liveImageThumbnail = if (teasabled.cid != null) {
            LiveThumbnail(teasabled.cid)
        } else {
            null
        }
        val teasabledData: ProgramBaseInfo = teasabled
        // A missing IsSeriesRecordingActive counts as no active series recording.
        val recordingViewStateData = createRecordingViewStateData(
            playState,
            channelData,
            teasabledData,
            seriesRecordingActive?.isSeriesRecordingActive ?: false,
            recordingInfo
        )
        // The hub item takes its cid from the teaser, not from the program, alongside the
        // program's id and seriesId.
        val hubItem = ProgramHubItem(
            recordingViewStateData, teasabled.programId,
            isRecordingEligible(), teasabled.seriesId, teaser.cid
        )
        // Without channel data both logo URLs are null, and a missing teasable id becomes an empty
        // string, which later becomes the teaserId of every details action.
        val data = HubItemViewState(
            teaser.title,
            teasabled.episodeTitle,
            channelData?.let { getBlackLogoUrl(it) },
            channelData?.let { getWhiteLogoUrl(it) },
            getImageUrl(teaser),
            teaser.teasableId ?: "",
            toLiveInterval(teasabledData),
            getProgressFraction(playState?.recordingInfo),
            hubItem
        )
        val rippleBackgroundId = getRippleEffectId()
        // Buttons are built after the view state because buildRecordingButtons reads the recording
        // data back out of its hub item and uses data.id as the teaser id.
        val actionButtons = buildRecordingButtons(teasabled, data)
        return TeaserViewState(
            data,
            liveImageThumbnail,
            rippleBackgroundId,
            actionButtons,
            teaser.hideUnlessRecording()
        )
    }

    private fun createSeriesItem(
        teaser: Teaser,
        channelData: ChannelData?,
        playState: IsRecordingPlaying?,
        seriesRecordingActive: IsSeriesRecordingActive?,
        recordingInfo: LocalRecordingInfo?
    ): TeaserViewState<SeriesHubItem> {
        // As with broadcasts, a TV_SERIES teaser must carry a SeriesTeasable or the cast throws.
        val teasabled = teaser.getTeasable() as SeriesTeasable
        // No program is passed, so the series recording data is built without program info.
        val recordingViewStateData = createRecordingViewStateData(
            playState,
            channelData,
            null,
            seriesRecordingActive?.isSeriesRecordingActive ?: false,
            recordingInfo
        )
        val hubItem = SeriesHubItem(
            teasabled.seriesId, teasabled.cid,
            teasabled.recordingsOnly, recordingViewStateData
        )
        // Series teasers have no episode title and no live interval, but they still show progress
        // when a recording is playing.
        val data = HubItemViewState(
            teaser.title,
            null,
            channelData?.let { getBlackLogoUrl(it) },
            channelData?.let { getWhiteLogoUrl(it) },
            getImageUrl(teaser),
            teaser.teasableId ?: "",
            null,
            getProgressFraction(playState?.recordingInfo),
            hubItem
        )
        val rippleBackgroundId = getRippleEffectId()
        val actionButtons = createSeriesButtons(teasabled)
        return TeaserViewState(
            data,
            null,
            rippleBackgroundId,
            actionButtons,
            teaser.hideUnlessRecording()
        )
    }

    /**
     * The logo here comes from the teaser itself, with no white variant and no progress, and the
     * empty ActionsViewState gives the teaser no buttons.
     */
    private fun createDefaultItem(teaser: Teaser): TeaserViewState<NoHubItem> {
        val hubItem = NoHubItem.INSTANCE
        val data = HubItemViewState(
            teaser.title,
            null,
            getLogoUrl(teaser),
            null,
            getImageUrl(teaser),
            teaser.teasableId ?: "",
            null,
            null,
            hubItem
        )
        val defaultRippleViewId = getRippleEffectId()
        val actionButtons = ActionsViewState()
        return TeaserViewState(
            data,
            null,
            defaultRippleViewId,
            actionButtons,
            teaser.hideUnlessRecording()
        )
    }

    /**
     * The recording checked here is the one inside playState, not the LocalRecordingInfo passed to
     * createTeaserItem.
     */
    private fun buildRecordingButtons(
        programInfo: ProgramInfo,
        data: HubItemViewState<ProgramHubItem>
    ): ActionsViewState {
        val hubItem = data.hubItem
        val recordingInfo = hubItem.recordingViewStateData.playState?.recordingInfo
        val channelData = hubItem.recordingViewStateData.channelData
        val teaserId = data.id
        // The order of checks decides the buttons: a program whose start is still ahead, or whose
        // recording is upcoming, always gets recording options even when a recording exists; only
        // otherwise does an existing recording win over live play, and live play wins over
        // selective recall.
        return if (isUpcoming(programInfo, recordingInfo)) {
            createRecordingOptions(programInfo, data)
        } else if (recordingInfo != null) {
            createRecordingButtons(recordingInfo, teaserId)
        } else if (programInfoHelper.isWatchable(programInfo)) {
            // The isWatchable branch uses createProgramButtons, which plays the channel live. The
            // recall branch uses createLiveButtons, which restarts the program through PlayRecall.
            // Example: a program that has ended, with no recording and not watchable but
            // recallable, gets the restart buttons.
            createProgramButtons(channelData, programInfo, teaserId)
        } else if (programInfoHelper.canSelectivelyRecall(channelData, programInfo)) {
            createLiveButtons(channelData, programInfo, teaserId)
        } else {
            // A past program with no recording, no live play and no recall gets no buttons.
            ActionsViewState()
        }
    }

    /**
     * True while the program start lies ahead or the recording is upcoming, in which case
     * recording options are shown.
     */
    private fun isUpcoming(
        programInfo: ProgramInfo,
        recordingInfo: RecordingInfo?
    ): Boolean = programInfoHelper.isStartInFuture(programInfo) || programInfoHelper.isRecordingStartInFuture(recordingInfo)

    /**
     * When the channel is missing or unavailable on the current connection, the lock icon is shown
     * and the primary action does nothing. The details action stays active either way.
     */
    private fun createLiveButtons(
        channelData: ChannelData?,
        programInfo: ProgramInfo,
        teaserId: String
    ): ActionsViewState {
        val canPlay = channelData?.isAvailableOnCurrentConnection() ?: false
        val actionIcon: Int
        val primaryAction: HubAction
        if (channelData != null && canPlay) {
            actionIcon = R.string.ic_z_restart
            primaryAction = PlayRecall(programInfo.programId, programInfo.cid)
        } else {
            actionIcon = R.string.ic_z_locked
            primaryAction = NoAction
        }
        return ActionsViewState(
            actionIcon,
            true,
            primaryAction,
            OpenProgramDetails(programInfo.programId, programInfo.cid, teaserId)
        )
    }

    /**
     * Details open from the recording's own programId and cid, so they follow the recorded program
     * even if it differs from the teaser's.
     */
    private fun createRecordingButtons(
        recordingInfo: RecordingInfo,
        teaserId: String
    ): ActionsViewState {
        val primaryAction = PlayRecording(recordingInfo.id)
        val openProgramDetails = OpenProgramDetails(recordingInfo.programId, recordingInfo.cid, teaserId)
        return ActionsViewState(
            actionIcon = R.string.ic_z_play,
            shouldHide = true,
            primaryAction = primaryAction,
            secondaryAction = openProgramDetails
        )
    }

    /**
     * The secondary action always opens program details, and the primary action and icon follow
     * the bottom sheet's option button state. No shouldHide value is passed, so ActionsViewState
     * uses its own default.
     */
    private fun createRecordingOptions(
        programInfo: ProgramInfo,
        data: HubItemViewState<ProgramHubItem>
    ): ActionsViewState {
        val hubItem = data.hubItem
        val bottomSheetViewState = getRecordingViewState(
            programInfo,
            hubItem.recordingViewStateData
        )
        val openProgramDetails = OpenProgramDetails(programInfo.programId, programInfo.cid, data.id)
        // These initial values are the fallback: open details, with no icon.
        var primaryAction: HubAction = openProgramDetails
        var actionIcon: Int? = null
        when (bottomSheetViewState.optionButtonState) {
            RecordingViewState.RecordingOptionButtonState.PLUS -> {
                // The user's recording permission travels inside the action and is not checked
                // here, so a PLUS state still yields RecordProgram for a user who may not record.
                primaryAction = RecordProgram(
                    hubItem.isUserCanRecord,
                    programInfo.programId,
                    data.id
                )
                actionIcon = bottomSheetViewState.optionButtonState.iconRes
            }

            RecordingViewState.RecordingOptionButtonState.CHECKMARK -> {
                // The whole view state goes into the cancel action, so it can identify the teaser
                // and its recording data.
                primaryAction = CancelRecordingState(data)
                actionIcon = bottomSheetViewState.optionButtonState.iconRes
            }

            RecordingViewState.RecordingOptionButtonState.PLUS_STACKED,
            RecordingViewState.RecordingOptionButtonState.CHECKMARK_STACKED -> {
                // Stacked states hand over the full bottom sheet state, so that sheet can list the
                // choices.
                primaryAction = ShowMoreInfo(data, bottomSheetViewState)
                actionIcon = bottomSheetViewState.optionButtonState.iconRes
            }

            // Disabled, empty or missing option states show no icon and let the primary action
            // open details.
            RecordingViewState.RecordingOptionButtonState.DEACTIVATED_REASON_LEGAL,
            RecordingViewState.RecordingOptionButtonState.DEACTIVATED_REASON_TIMESHIFT,
            RecordingViewState.RecordingOptionButtonState.DEACTIVATED_REASON_PLAYING,
            RecordingViewState.RecordingOptionButtonState.NONE,
            null -> {
                primaryAction = openProgramDetails
                actionIcon = null
            }
        }

        return ActionsViewState(
            actionIcon = actionIcon,
            primaryAction = primaryAction,
            secondaryAction = openProgramDetails
        )
    }

    /**
     * Both parameters are nullable. A null program gives NoAction as the secondary action, and a
     * null teaserId becomes an empty string. Play and PlayLive need the channel to be present and
     * available on the current connection, and otherwise the lock icon and NoAction are used.
     */
    private fun createProgramButtons(
        channelData: ChannelData?,
        programInfo: ProgramBaseInfo?,
        teaserId: String?
    ): ActionsViewState {
        val canPlay = channelData?.isAvailableOnCurrentConnection() ?: false
        val icon = if (channelData != null && canPlay) {
            R.string.ic_z_play
        } else {
            R.string.ic_z_locked
        }
        val primaryAction = if (channelData != null && canPlay) {
            PlayLive(channelData.cid)
        } else {
            NoAction
        }
        val secondaryAction = programInfo?.let {
            OpenProgramDetails(it.programId, it.cid, teaserId ?: "")
        } ?: NoAction
        return ActionsViewState(
            actionIcon = icon,
            shouldHide = true,
            primaryAction = primaryAction,
            secondaryAction = secondaryAction
        )
    }

    /**
     * Series teasers get only an open-series primary action carrying seriesId, cid and the
     * recordings-only flag. Every other field keeps its ActionsViewState default.
     */
    private fun createSeriesButtons(teasabled: SeriesTeasable): ActionsViewState = ActionsViewState(
        primaryAction = OpenSeriesDetails(
            seriesId = teasabled.seriesId,
            cid = teasabled.cid,
            recordingsOnly = teasabled.recordingsOnly
        )
    )

    /**
     * The builder receives the hub item's recording data, the program's start and end times and a
     * constant false. Only the resulting optionButtonState is used, in createRecordingOptions.
     */
    private fun getRecordingViewState(
        programInfo: ProgramInfo,
        recordingViewStateData: RecordingViewStateData?
    ): RecordingViewState = recordingViewStateProvider.createBottomSheetForViewState(
        recordingViewStateData,
        programInfo.startDateTime,
        programInfo.endDateTime,
        false
    )
}
