/*
 * Holds the set of search types a query may cover and answers membership checks. The shared
 * default, reached through Companion.getDefault, covers every SearchType value.
 */
package com.lanvonex.core.search;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

public final class SearchConfig {

    public static final Companion Companion = new Companion();
    private static final SearchConfig DEFAULT_CONFIG = new SearchConfig(
            Arrays.copyOf(SearchType.values(), SearchType.values().length)
    );

    private final SearchType[] types;

    /**
     * Keeps the passed array itself, so an array handed in directly and changed later alters this
     * config.
     */
    public SearchConfig(SearchType... searchTypes) {
        this.types = searchTypes;
    }

    public final boolean supports(SearchType type) {
        // Linear scan using equals; an empty config supports nothing.
        return ArraysKt.contains(types, type);
    }

    public static final class Companion {
        private Companion() {
        }

        public final SearchConfig getDefault() {
            return DEFAULT_CONFIG;
        }
    }
}
