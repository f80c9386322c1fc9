/*
 * Zip step that stores the AVOD list on the SearchResults.Builder passed down the chain and
 * returns that same builder for the next step.
 */
package com.lanvonex.core.search;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class AvodZipper<T1, T2, R> implements BiFunction {
    @Override
    public final Object apply(Object t, Object other) {
        List u = (List) other;
        SearchResults.Builder origin = (SearchResults.Builder) t;
        origin.setAvodResults(u);
        return origin;
    }
}
