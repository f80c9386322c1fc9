/*
 * Identifies which series page is shown: series id, channel id and whether only recordings are
 * listed. SeriesPageModule holds one instance and passes it into each SeriesRepository it builds,
 * and SeriesPageFactory supplies it for injection. Equality covers all three fields.
 */
package com.lanvonex.core.component.hub.series;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesPage {
    private final int seriesId;
    private final String cid;
    private final boolean recordingsOnly;

    public SeriesPage(int seriesId, String cid, boolean recordingsOnly) {
        this.seriesId = seriesId;
        this.cid = cid;
        this.recordingsOnly = recordingsOnly;
    }

    public final int getSeriesId() {
        return seriesId;
    }

    public final String getCid() {
        return cid;
    }

    public final boolean isRecordingsOnly() {
        return recordingsOnly;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof SeriesPage)) {
            return false;
        }
        SeriesPage that = (SeriesPage) o;

        return seriesId == that.seriesId
               && Intrinsics.areEqual(cid, that.cid)
               && recordingsOnly == that.recordingsOnly;
    }


    /**
     * Uses the same fields as equals, multiplier 31, null cid as 0; series 1 with a null cid and
     * recordings only gives (31*1+0)*31+1 = 962.
     */
    @Override
    public int hashCode() {
        int result = seriesId;
        result = 31 * result + (cid != null ? cid.hashCode() : 0);
        result = 31 * result + (recordingsOnly ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SeriesPage(" +
               "seriesId=" + seriesId +
               ", cid=" + cid +
               ", recordingsOnly=" + recordingsOnly +
               ")";
    }
}
