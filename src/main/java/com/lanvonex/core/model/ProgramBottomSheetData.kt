/*
 * Pairs a program hub item's view state with a tracking label.
 */
package com.lanvonex.core.model

import com.lanvonex.core.component.hub.hubitemviewstate.HubItemViewState
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem

data class ProgramBottomSheetData(
        val hubItemViewState: HubItemViewState<ProgramHubItem>,
        val trackingReferenceLabel: String
) : BottomSheetData(
        hubItemViewState.title,
        hubItemViewState.subTitle,
        hubItemViewState.bottomSheetChannelLogoUri,
        hubItemViewState.id
)
