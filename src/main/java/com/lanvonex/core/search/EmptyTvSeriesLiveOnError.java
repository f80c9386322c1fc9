/*
 * Used with onErrorReturn on the live shows of a TV series lookup, replacing any error with an
 * empty list so past and upcoming results still arrive; the throwable is ignored.
 */
package com.lanvonex.core.search;

import com.lanvonex.core.search.factory.ShowSearchResult;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class EmptyTvSeriesLiveOnError<T, R> implements Function {
    public static final EmptyTvSeriesLiveOnError INSTANCE = new EmptyTvSeriesLiveOnError();

    @Override
    public Object apply(Object o) {
        return emptyOnError((Throwable) o);
    }

    public final List<ShowSearchResult> emptyOnError(Throwable it) {
        return CollectionsKt.emptyList();
    }
}
