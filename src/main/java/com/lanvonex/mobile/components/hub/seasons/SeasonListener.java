/*
 * Callback for a change of season fragment or of its season detail fragment.
 */
package com.lanvonex.mobile.components.hub.seasons;

import com.lanvonex.mobile.components.hub.series.season.SeriesSeasonFragment;

public interface SeasonListener {

    void onSeasonChanged(SeriesFragment fragment);

    void onSeasonDetailChanged(SeriesSeasonFragment fragment);
}
