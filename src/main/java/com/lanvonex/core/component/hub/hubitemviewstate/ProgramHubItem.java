/*
 * Describes a single program in the hub: its recording view data, program id, record permission,
 * optional series id and cid. The constructor derives two extra ids from the recording view data.
 * It reads the local recording's id and the id of the recording inside the play state, so later
 * reads need no traversal. These derived ids are not part of equals, hashCode or toString, which
 * cover only the five constructor arguments.
 */
package com.lanvonex.core.component.hub.hubitemviewstate;

import com.lanvonex.core.component.hub.collection.IsRecordingPlaying;
import com.lanvonex.core.component.hub.teaser2.RecordingViewStateData;
import com.lanvonex.core.model.LocalRecordingInfo;
import com.lanvonex.core.model.RecordingInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramHubItem extends HubItem {
    private final RecordingViewStateData recordingViewStateData;
    private final long programId;
    private final boolean userCanRecord;
    private final Integer seriesId;
    private final String cid;
    private final Long localRecordingId;
    private final Long recordingId;

    public ProgramHubItem(RecordingViewStateData recordingViewStateData, long programId, boolean userCanRecord, Integer seriesId, String cid) {
        super();
        this.recordingViewStateData = recordingViewStateData;
        this.programId = programId;
        this.userCanRecord = userCanRecord;
        this.seriesId = seriesId;
        this.cid = cid;

        // recordingViewStateData must be non-null, because it is dereferenced here during
        // construction.
        LocalRecordingInfo localRecording = this.recordingViewStateData.getLocalRecordingInfo();
        // Left null when there is no local recording. Otherwise the primitive id is boxed.
        this.localRecordingId = localRecording != null ? Long.valueOf(localRecording.getRecordingId()) : null;

        // Stays null unless both a play state and its recording info exist. This mirrors how
        // HubItemHelper reads the recording info.
        Long recordingId = null;
        IsRecordingPlaying playState = this.recordingViewStateData.getPlayState();
        if (playState != null) {
            RecordingInfo recordingInfo = playState.getRecordingInfo();
            if (recordingInfo != null) {
                recordingId = recordingInfo.getId();
            }
        }
        this.recordingId = recordingId;
    }

    public final RecordingViewStateData getRecordingViewStateData() {
        return this.recordingViewStateData;
    }

    public final long getProgramId() {
        return this.programId;
    }

    public final boolean isUserCanRecord() {
        return this.userCanRecord;
    }

    public final Integer getSeriesId() {
        return this.seriesId;
    }

    public final String getCid() {
        return this.cid;
    }

    public final Long getLocalRecordingId() {
        return this.localRecordingId;
    }

    public final Long getRecordingId() {
        return this.recordingId;
    }

    @Override
    public boolean equals(Object body) {
        if (this != body) {
            if (body instanceof ProgramHubItem) {
                ProgramHubItem hubItem = (ProgramHubItem) body;
                // The derived localRecordingId and recordingId are left out here. Two items built
                // from equal inputs compare equal whatever those ids hold.
                return Intrinsics.areEqual(this.recordingViewStateData, hubItem.recordingViewStateData) && this.programId == hubItem.programId && this.userCanRecord == hubItem.userCanRecord && Intrinsics.areEqual(this.seriesId, hubItem.seriesId) && Intrinsics.areEqual(this.cid, hubItem.cid);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = (this.recordingViewStateData != null ? this.recordingViewStateData.hashCode() : 0) * 31;
        // The long id is folded to an int by XOR-ing its high and low 32 bits, as Long.hashCode
        // does. For example, 1L << 32 folds to 1.
        result = (result + (int) (this.programId ^ this.programId >>> 32)) * 31;
        // The boolean contributes 1 for true and 0 for false.
        result = (result + (this.userCanRecord ? 1 : 0)) * 31;
        result = (result + (this.seriesId != null ? this.seriesId.hashCode() : 0)) * 31;
        return result + (this.cid != null ? this.cid.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ProgramHubItem(recordingViewStateData=" + this.recordingViewStateData + ", programId=" + this.programId + ", userCanRecord=" + this.userCanRecord + ", seriesId=" + this.seriesId + ", cid=" + this.cid + ")";
    }
}
