/*
 * Last zip step of searchTvSeries: it sets the upcoming show list on the builder and returns it
 * for the consumer to build.
 */
package com.lanvonex.core.search;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class TvSeriesUpcomingZipper<T1, T2, R> implements BiFunction {
    @Override
    public final Object apply(Object t, Object other) {
        List u = (List) other;
        SearchResults.Builder origin = (SearchResults.Builder) t;
        origin.setUpcomingShowResults(u);
        return origin;
    }
}
