/*
 * Used with onErrorReturn on the live show text search, turning any error into an empty list so
 * the other result lists still reach the listener; the throwable is unused.
 */
package com.lanvonex.core.search;

import com.lanvonex.core.search.factory.ShowSearchResult;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class EmptyLiveShowsOnError<T, R> implements Function {
    public static final EmptyLiveShowsOnError INSTANCE = new EmptyLiveShowsOnError();

    @Override
    public Object apply(Object o) {
        return emptyOnError((Throwable) o);
    }

    public final List<ShowSearchResult> emptyOnError(Throwable it) {
        return CollectionsKt.emptyList();
    }
}
