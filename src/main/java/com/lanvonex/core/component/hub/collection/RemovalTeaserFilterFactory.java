/*
 * Dagger factory held as one shared instance. Each get or create builds a new RemovalTeaserFilter,
 * and all those filters share the ids kept in RemovedTeaserState.
 */
package com.lanvonex.core.component.hub.collection;

import dagger.internal.Factory;

public final class RemovalTeaserFilterFactory implements Factory<RemovalTeaserFilter> {
    private static final RemovalTeaserFilterFactory INSTANCE = new RemovalTeaserFilterFactory();

    @Override
    public RemovalTeaserFilter get() {
        return create();
    }

    public RemovalTeaserFilter create() {
        return new RemovalTeaserFilter();
    }

    public static Factory<RemovalTeaserFilter> factory() {
        return INSTANCE;
    }
}
