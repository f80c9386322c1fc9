/*
 * Declares how a teaser card reports user input to its owner. Implementers must supply
 * onActionSelected and onRecordingAction. The two default methods wrap a card tap in a HubAction
 * and route it through onActionSelected, so one override of onActionSelected sees both button taps
 * and card taps.
 */
package com.lanvonex.core.component.hub.teaser2

import com.lanvonex.core.component.hub.hubitemviewstate.HubItemViewState
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem
import com.lanvonex.core.component.recording.RecordingViewState
import com.lanvonex.core.util.Tracking

/**
 * Receives what the user does on a hub item: an action of its buttons, the recording options of
 * its more-info button, or a tap on a playable card.
 */
interface ActionListener {
    fun onActionSelected(hubItemAction: HubAction, trackingReferenceLabel: Tracking.TrackingObject)

    fun onRecordingAction(hubItemViewState: HubItemViewState<ProgramHubItem>, recordingViewState: RecordingViewState)

    /**
     * A tap on a card that is playing now plays its channel live.
     */
    fun onHubItemSelected(hubItemViewState: HubItemViewState<ProgramHubItem>) {
        // PlayLive is built from the item's cid. The tracking object here is made from an empty
        // string, unlike holder taps, which pass a position-based TrackingObject.
        onActionSelected(PlayLive(hubItemViewState.hubItem.cid), Tracking.TrackingObject(""))
    }

    /**
     * A tap on a card while recordings are being selected (the cards collapsed); a collection
     * toggles the card's selection, a listener without a selection cancels the item's recording,
     * as its checkmark button does.
     */
    fun onCancelRecording(hubItemViewState: HubItemViewState<ProgramHubItem>) {
        // The whole item view state travels with the action, so the handler gets more than ids.
        onActionSelected(CancelRecordingState(hubItemViewState), Tracking.TrackingObject(""))
    }
}
