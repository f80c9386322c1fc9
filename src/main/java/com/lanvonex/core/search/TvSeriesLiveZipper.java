/*
 * Zip step used by searchTvSeries; like LiveShowsZipper, it sets the live show list on the builder
 * and returns the same builder.
 */
package com.lanvonex.core.search;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class TvSeriesLiveZipper<T1, T2, R> implements BiFunction {
    @Override
    public final Object apply(Object t, Object other) {
        List u = (List) other;
        SearchResults.Builder origin = (SearchResults.Builder) t;
        origin.setLiveShowResults(u);
        return origin;
    }
}
