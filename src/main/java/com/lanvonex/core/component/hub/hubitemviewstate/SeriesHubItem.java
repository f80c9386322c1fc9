/*
 * Describes a series entry in the hub: a series id, a cid, a recordings-only flag and recording
 * view data. Only the recording view data has a getter. The other three fields serve equality,
 * hashing and the text form, all of which cover all four fields.
 */
package com.lanvonex.core.component.hub.hubitemviewstate;

import com.lanvonex.core.component.hub.teaser2.RecordingViewStateData;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesHubItem extends HubItem {
    private final int seriesId;
    private final String cid;
    private final boolean recordingsOnly;
    private final RecordingViewStateData recordingViewStateData;

    public final RecordingViewStateData getRecordingViewStateData() {
        return this.recordingViewStateData;
    }

    public SeriesHubItem(int seriesId, String cid, boolean recordingsOnly, RecordingViewStateData recordingViewStateData) {
        super();
        this.seriesId = seriesId;
        this.cid = cid;
        this.recordingsOnly = recordingsOnly;
        this.recordingViewStateData = recordingViewStateData;
    }

    @Override
    public boolean equals(Object body) {
        if (this != body) {
            if (body instanceof SeriesHubItem) {
                SeriesHubItem hubItem = (SeriesHubItem)body;
                // The int and boolean are compared directly, while cid and the view data use the
                // null-aware Intrinsics.areEqual.
                return this.seriesId == hubItem.seriesId && Intrinsics.areEqual(this.cid, hubItem.cid) && this.recordingsOnly == hubItem.recordingsOnly && Intrinsics.areEqual(this.recordingViewStateData, hubItem.recordingViewStateData);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Nulls hash to 0 and true counts as 1. For seriesId 2, a null cid, recordingsOnly true
        // and null view data, the result is ((2 * 31 + 0) * 31 + 1) * 31 + 0 = 59613.
        int result = this.seriesId * 31;
        result = (result + (this.cid != null ? this.cid.hashCode() : 0)) * 31;
        result = (result + (this.recordingsOnly ? 1 : 0)) * 31;
        return result + (this.recordingViewStateData != null ? this.recordingViewStateData.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SeriesHubItem(seriesId=" + this.seriesId + ", cid=" + this.cid + ", recordingsOnly=" + this.recordingsOnly + ", recordingViewStateData=" + this.recordingViewStateData + ")";
    }
}
