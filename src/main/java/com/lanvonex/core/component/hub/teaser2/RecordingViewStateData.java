/*
 * Immutable value holder that bundles six inputs for a recording button: a play state, two
 * suitability flags, channel data, a series-recording flag and local recording info. Instances
 * compare by value, since equals and hashCode use all six fields. Two separately built holders
 * with equal contents are therefore interchangeable.
 */
package com.lanvonex.core.component.hub.teaser2;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.hub.collection.IsRecordingPlaying;
import com.lanvonex.core.model.LocalRecordingInfo;

/**
 * What the recording button and bottom sheet of a hub item are built from: the recording and its
 * playing state, whether the broadcast and its series can be recorded, the channel, whether the
 * series is recorded, and the local recording.
 */
public final class RecordingViewStateData {
    private final IsRecordingPlaying playState;
    private final boolean broadcastSuitableForRecording;
    private final boolean broadcastSuitableForSeriesRecording;
    private final ChannelData channelData;
    private final boolean seriesRecordingActive;
    private final LocalRecordingInfo localRecordingInfo;

    /**
     * Stores the references as given, with no copying or null checks; equals and hashCode cope
     * with null object fields.
     */
    public RecordingViewStateData(IsRecordingPlaying playState, boolean broadcastSuitableForRecording,
                                  boolean broadcastSuitableForSeriesRecording, ChannelData channelData,
                                  boolean seriesRecordingActive, LocalRecordingInfo localRecordingInfo) {
        this.playState = playState;
        this.broadcastSuitableForRecording = broadcastSuitableForRecording;
        this.broadcastSuitableForSeriesRecording = broadcastSuitableForSeriesRecording;
        this.channelData = channelData;
        this.seriesRecordingActive = seriesRecordingActive;
        this.localRecordingInfo = localRecordingInfo;
    }

    public final IsRecordingPlaying getPlayState() {
        return playState;
    }

    public final boolean isBroadcastSuitableForRecording() {
        return broadcastSuitableForRecording;
    }

    public final boolean isBroadcastSuitableForSeriesRecording() {
        return broadcastSuitableForSeriesRecording;
    }

    public final ChannelData getChannelData() {
        return channelData;
    }

    public final boolean isSeriesRecordingActive() {
        return seriesRecordingActive;
    }

    public final LocalRecordingInfo getLocalRecordingInfo() {
        return localRecordingInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false. Because the class is final,
        // no subclass can break symmetry.
        if (!(o instanceof RecordingViewStateData)) {
            return false;
        }
        RecordingViewStateData that = (RecordingViewStateData) o;
        // The boolean flags are compared before the object fields. Objects.equals treats two nulls
        // as equal and otherwise calls the left field's equals.
        return broadcastSuitableForRecording == that.broadcastSuitableForRecording
                && broadcastSuitableForSeriesRecording == that.broadcastSuitableForSeriesRecording
                && seriesRecordingActive == that.seriesRecordingActive
                && java.util.Objects.equals(playState, that.playState)
                && java.util.Objects.equals(channelData, that.channelData)
                && java.util.Objects.equals(localRecordingInfo, that.localRecordingInfo);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, which keeps the rule that equal objects
        // hash equally. Objects.hash boxes the booleans, and a null field contributes 0.
        return java.util.Objects.hash(playState, broadcastSuitableForRecording, broadcastSuitableForSeriesRecording,
                channelData, seriesRecordingActive, localRecordingInfo);
    }
}
