/*
 * Zip step for TVOD results, which are stored as the builder's program results; the same builder
 * is returned for the next zip.
 */
package com.lanvonex.core.search;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class TvodZipper<T1, T2, R> implements BiFunction {
    @Override
    public final Object apply(Object t, Object other) {
        List u = (List) other;
        SearchResults.Builder origin = (SearchResults.Builder) t;
        origin.setProgramResults(u);
        return origin;
    }
}
