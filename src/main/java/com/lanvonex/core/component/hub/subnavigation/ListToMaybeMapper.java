/*
 * Wraps a fetched tab list in a Maybe that emits that list, so that a Single of tabs can be
 * flattened into a Maybe.
 */
package com.lanvonex.core.component.hub.subnavigation;

import com.lanvonex.core.model.HubItemSubNavigationTab;

import io.reactivex.functions.Function;
import io.reactivex.Maybe;

import java.util.List;

final class ListToMaybeMapper<T, R> implements Function {

    public static final ListToMaybeMapper INSTANCE = new ListToMaybeMapper<>();

    @Override
    public Object apply(Object list) {
        return toMaybe((List) list);
    }

    public final Maybe<List<HubItemSubNavigationTab>> toMaybe(List<HubItemSubNavigationTab> subNavigationTabs) {
        // Maybe.just emits the list even when it is empty, so an empty result still reaches
        // onSuccess.
        return Maybe.just(subNavigationTabs);
    }
}
