/*
 * Immutable value holding a teasable id, a cid and a series id. Only the teasable id is required;
 * cid and seriesId may be null. Equality and hashing cover all three fields with null-safe
 * comparison, so instances behave consistently as map or set keys.
 */
package com.lanvonex.core.component.recording.series;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesRecordingActiveDataModel {
    private final String teasableId;
    private final String cid;
    /**
     * Boxed, so null stands for no series id and equality goes through Integer.equals rather than
     * ==.
     */
    private final Integer seriesId;

    public SeriesRecordingActiveDataModel(String teasableId, String cid, Integer seriesId) {
        Intrinsics.checkParameterIsNotNull(teasableId, "teasableId");
        this.teasableId = teasableId;
        this.cid = cid;
        this.seriesId = seriesId;
    }

    public final String getTeasableId() {
        return this.teasableId;
    }

    public final String getCid() {
        return this.cid;
    }

    public final Integer getSeriesId() {
        return this.seriesId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SeriesRecordingActiveDataModel) {
                SeriesRecordingActiveDataModel that = (SeriesRecordingActiveDataModel) other;
                // All three fields must match, and null equals only null, so a missing cid never
                // equals a present one.
                if (Intrinsics.areEqual((Object) this.teasableId, (Object) that.teasableId) && Intrinsics.areEqual((Object) this.cid, (Object) that.cid) && Intrinsics.areEqual((Object) this.seriesId, (Object) that.seriesId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String teasableId = this.teasableId;
        // The hash folds the fields left to right, multiplying by 31, with null contributing 0.
        // For example, teasableId "a" (97), null cid and seriesId 5 give 97*31 = 3007, then
        // 3007*31 = 93217, plus 5 = 93222.
        int result = (teasableId != null ? teasableId.hashCode() : 0) * 31;
        String cid = this.cid;
        result = (result + (cid != null ? cid.hashCode() : 0)) * 31;
        Integer seriesId = this.seriesId;
        return result + (seriesId != null ? seriesId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SeriesRecordingActiveDataModel(teasableId=" + this.teasableId + ", cid=" + this.cid + ", seriesId=" + this.seriesId + ")";
    }
}
