/*
 * Used with onErrorReturn on the TVOD search so that any error becomes an empty list and the rest
 * of the zipped search is unaffected; the throwable is not examined.
 */
package com.lanvonex.core.search;

import com.lanvonex.core.search.model.TvodSearchResult;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class EmptyTvodOnError<T, R> implements Function {
    public static final EmptyTvodOnError INSTANCE = new EmptyTvodOnError();

    @Override
    public Object apply(Object o) {
        return emptyOnError((Throwable) o);
    }

    public final List<TvodSearchResult> emptyOnError(Throwable it) {
        return CollectionsKt.emptyList();
    }
}
