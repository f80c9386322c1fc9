/*
 * Snapshot of one season's episode rows together with the hub options in effect, compared by value
 * over season number, episode list and options.
 */
package com.lanvonex.core.component.hub.series;

import com.lanvonex.core.component.hub.options.HubOptions;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesPageState {
    private final int seasonNo;
    private final List<EpisodeViewState> episodeViewStates;
    private final HubOptions options;

    public SeriesPageState(int seasonNo, List<EpisodeViewState> episodeViewStates, HubOptions options) {
        this.seasonNo = seasonNo;
        this.episodeViewStates = episodeViewStates;
        this.options = options;
    }

    public final List<EpisodeViewState> getEpisodeViewStates() {
        return episodeViewStates;
    }

    public final HubOptions getOptions() {
        return options;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SeriesPageState)) {
            return false;
        }
        SeriesPageState that = (SeriesPageState) o;
        // List equality goes element by element through EpisodeViewState.equals, so two states
        // differ if any single episode differs, or if the lists differ in order or length.
        return seasonNo == that.seasonNo
               && Intrinsics.areEqual(episodeViewStates, that.episodeViewStates)
               && Intrinsics.areEqual(options, that.options);
    }

    /**
     * Null list and options count as 0; season 3 with both null gives (31*3)*31 = 2883.
     */
    @Override
    public int hashCode() {
        int result = seasonNo;
        result = 31 * result + (episodeViewStates != null ? episodeViewStates.hashCode() : 0);
        result = 31 * result + (options != null ? options.hashCode() : 0);
        return result;
    }

    /**
     * Log output carries the label SeasonEpisodesViewState and the key episodeViewSates, not the
     * class and field names.
     */
    @Override
    public String toString() {
        return "SeasonEpisodesViewState(" +
               "seasonNo=" + seasonNo +
               ", episodeViewSates=" + episodeViewStates +
               ", options=" + options +
               ")";
    }
}
