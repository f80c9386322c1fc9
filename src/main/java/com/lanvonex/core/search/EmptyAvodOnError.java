/*
 * Used with onErrorReturn on the AVOD search so that any error becomes an empty list and the
 * zipped search still completes; the throwable is ignored and the single INSTANCE is shared.
 */
package com.lanvonex.core.search;

import com.lanvonex.core.search.avod.AvodSearchResult;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class EmptyAvodOnError<T, R> implements Function {
    public static final EmptyAvodOnError INSTANCE = new EmptyAvodOnError();

    @Override
    public Object apply(Object o) {
        return emptyOnError((Throwable) o);
    }

    public final List<AvodSearchResult> emptyOnError(Throwable it) {
        return CollectionsKt.emptyList();
    }
}
