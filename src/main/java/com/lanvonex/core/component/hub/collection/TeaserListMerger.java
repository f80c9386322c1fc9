/*
 * Joins the earlier pages' view states and a new page's view states into a new list, earlier
 * first, without changing either input.
 */
package com.lanvonex.core.component.hub.collection;

import io.reactivex.functions.BiFunction;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TeaserListMerger<T1, T2, R> implements BiFunction<T1, T2, R> {
    @Override
    public final R apply(T1 t1, T2 t2) {
        List newTeaserList = (List) t2;
        return (R) CollectionsKt.plus((Collection) (List) t1, (Iterable) newTeaserList);
    }
}
