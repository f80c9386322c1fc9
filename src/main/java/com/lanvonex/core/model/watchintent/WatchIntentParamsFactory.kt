/*
 * Builds recording watch intent params from recording info, tracking data, a start position and a
 * play-when-ready flag.
 */
package com.lanvonex.core.model.watchintent

import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.util.Tracking

class WatchIntentParamsFactory() {

    /**
     * An omitted start position becomes -1; playWhenReady must then be named.
     */
    fun createRecordings(
        recordingInfo: RecordingInfo,
        trackingObject: Tracking.TrackingObject?,
        startPositionAfterPadding: Long = -1,
        playWhenReady: Boolean
    ) = RecordingWatchIntentParams(recordingInfo, trackingObject, startPositionAfterPadding, playWhenReady)
}
