/*
 * Keeps the user's current filter choices as a map from filter parameter to the set of chosen
 * values, and turns them into request parameters. The constructor copies each incoming set, so
 * later additions and removals change only this object. addFilter creates a set on first use, and
 * removeFilter drops a parameter once its set becomes empty. getSelectedCount sums the set sizes
 * across all parameters, and toParams joins each set with commas.
 */
package com.lanvonex.core.component.hub.options;

import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds info about active filter selections
 */
public final class ActiveFilters {
    private final Map<String, Set<String>> filters;

    /**
     * Creates filters holding a copy of each given value set
     */
    public ActiveFilters(Map<String, ? extends Set<String>> activeFilters) {
        filters = new HashMap<>();

        for (Map.Entry<String, ? extends Set<String>> entry : activeFilters.entrySet()) {
            // toMutableSet builds a new set, so the caller's sets are not shared with this object.
            filters.put(entry.getKey(), kotlin.collections.CollectionsKt.toMutableSet(entry.getValue()));
        }
    }

    public ActiveFilters() {
        this(new HashMap<>());
    }

    /**
     * Get count of all selected filters
     */
    public int getSelectedCount() {
        int count = 0;
        // Counts values, not parameters: {"genre": {a, b}, "year": {c}} gives 3.
        for (Set<String> values : filters.values()) {
            count += values.size();
        }

        return count;
    }

    /**
     * Get values for filter
     */
    public Set<String> getValues(String filterParam) {
        // Returns the live set, or null when the parameter has no selection; changing the returned
        // set changes this object's state.
        return this.filters.get(filterParam);
    }

    public void addFilter(String filterParam, String filterValue) {
        if (filters.get(filterParam) == null) {
            filters.put(filterParam, new HashSet<String>());
        }

        Set<String> values = filters.get(filterParam);
        if (values != null) {
            values.add(filterValue);
        }
    }

    /**
     * Removing the last value also removes the key, so getValues then returns null rather than an
     * empty set, and toParams leaves the parameter out.
     */
    public void removeFilter(String filterParam, String filterValue) {
        Set<String> values = filters.get(filterParam);
        if (values != null) {
            values.remove(filterValue);
        }

        values = filters.get(filterParam);
        if (values != null && values.isEmpty()) {
            filters.remove(filterParam);
        }
    }

    public Map<String, String> toParams() {
        // Returns null, not an empty map, when nothing is selected, so callers must handle null.
        if (filters.isEmpty()) {
            return null;
        }

        final HashMap<String, String> map = new HashMap<>();
        for (Map.Entry<String, Set<String>> mapEntry : filters.entrySet()) {
            // For example, {"genre": {a, b}} becomes "genre" -> "a,b"; the value order follows the
            // set's iteration order, which is not fixed for sets made by addFilter.
            map.put(mapEntry.getKey(), StringUtils.join(mapEntry.getValue(), ','));
        }
        return map;
    }
}
