/*
 * Value object pairing a season number with its display name. Equality and hashing use both
 * fields, so two seasons with the same number but different names are distinct.
 */
package com.lanvonex.core.component.hub.series;

import kotlin.jvm.internal.Intrinsics;

public final class SeasonViewState {
    private final int seasonNo;

    private final String seasonName;

    public SeasonViewState(int seasonNo, String seasonName) {
        this.seasonNo = seasonNo;
        this.seasonName = seasonName;
    }

    public final int getSeasonNo() {
        return seasonNo;
    }

    public final String getSeasonName() {
        return seasonName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SeasonViewState)) {
            return false;
        }
        SeasonViewState that = (SeasonViewState) o;
        return seasonNo == that.seasonNo && Intrinsics.areEqual(seasonName, that.seasonName);
    }

    /**
     * Starts from seasonNo and folds in the name hash with multiplier 31, with null counted as 0;
     * season 2 with a null name hashes to 62.
     */
    @Override
    public int hashCode() {
        int result = seasonNo;
        result = 31 * result + (seasonName != null ? seasonName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SeasonViewState(" +
               "seasonNo=" + seasonNo +
               ", seasonName=" + seasonName +
               ")";
    }
}
