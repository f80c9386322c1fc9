/*
 * Used with onErrorReturn on the past show text search, replacing any failure with an empty list
 * so the zip chain continues; the throwable is ignored and INSTANCE is reused.
 */
package com.lanvonex.core.search;

import com.lanvonex.core.search.factory.ShowSearchResult;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class EmptyPastShowsOnError<T, R> implements Function {
    public static final EmptyPastShowsOnError INSTANCE = new EmptyPastShowsOnError();

    @Override
    public Object apply(Object o) {
        return emptyOnError((Throwable) o);
    }

    public final List<ShowSearchResult> emptyOnError(Throwable it) {
        return CollectionsKt.emptyList();
    }
}
