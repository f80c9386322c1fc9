/*
 * Zip step used by search that sets the upcoming show list on the builder and passes the same
 * builder to the recordings step.
 */
package com.lanvonex.core.search;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class UpcomingShowsZipper<T1, T2, R> implements BiFunction {
    @Override
    public final Object apply(Object t, Object other) {
        List u = (List) other;
        SearchResults.Builder origin = (SearchResults.Builder) t;
        origin.setUpcomingShowResults(u);
        return origin;
    }
}
