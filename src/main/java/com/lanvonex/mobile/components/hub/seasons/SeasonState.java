/*
 * Pairs a season's fixed, non-null view state with the season detail fragment currently shown for
 * it. That fragment may be null and can be replaced later through setSeasonDetail.
 */
package com.lanvonex.mobile.components.hub.seasons;

import com.lanvonex.core.component.hub.series.SeasonViewState;
import com.lanvonex.mobile.components.hub.series.season.SeriesSeasonFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SeasonState {

    private final SeasonViewState seasonViewState;
    private SeriesSeasonFragment seasonDetail;

    /**
     * Throws if seasonViewState is null; seasonDetail is not checked and may start as null.
     */
    public SeasonState(SeasonViewState seasonViewState, SeriesSeasonFragment seasonDetail) {
        Intrinsics.checkParameterIsNotNull(seasonViewState, "seasonViewState");
        this.seasonViewState = seasonViewState;
        this.seasonDetail = seasonDetail;
    }

    public final SeasonViewState getSeasonViewState() {
        return this.seasonViewState;
    }

    public final void setSeasonDetail(SeriesSeasonFragment seasonFragment) {
        this.seasonDetail = seasonFragment;
    }

    public final SeriesSeasonFragment getSeasonDetail() {
        return this.seasonDetail;
    }
}
