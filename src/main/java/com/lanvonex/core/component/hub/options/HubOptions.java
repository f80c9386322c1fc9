/*
 * Carries the option state the hub shows: available filters and sortings, the active filter
 * selection and sort key, whether items are editable, and a total count. getMode folds editability
 * and the presence of any filter or sort into one HubEditMode. Equality and hashing cover all six
 * fields.
 */
package com.lanvonex.core.component.hub.options;

import com.lanvonex.core.model.HubFilter;
import com.lanvonex.core.model.HubSort;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Class to hold UI state of hub options
 */
public final class HubOptions {
    private List<HubFilter> availableFilters;
    /**
     * The same instance is handed out by getActiveFilters, and HubOptionsPresenter mutates it in
     * place.
     */
    private ActiveFilters activeFilters;
    private List<HubSort> availableSortings;
    private String activeSort;
    private final boolean editable;
    private final int totalCount;

    public HubOptions(List<HubFilter> availableFilters, ActiveFilters activeFilters, List<HubSort> availableSortings, String activeSort, boolean editable, int totalCount) {
        this.availableFilters = availableFilters;
        this.activeFilters = activeFilters;
        this.availableSortings = availableSortings;
        this.activeSort = activeSort;
        this.editable = editable;
        this.totalCount = totalCount;
    }

    public List<HubFilter> getAvailableFilters() {
        return availableFilters;
    }

    public ActiveFilters getActiveFilters() {
        return activeFilters;
    }

    public List<HubSort> getAvailableSortings() {
        return availableSortings;
    }

    public void setActiveSort(String activeSort) {
        this.activeSort = activeSort;
    }

    public String getActiveSort() {
        return activeSort;
    }

    public int getTotalCount() {
        return totalCount;
    }

    private boolean hasFilterOrSort() {
        // Both lists must be non-null; the no-argument constructor supplies empty ones.
        return !availableFilters.isEmpty() || !availableSortings.isEmpty();
    }

    /**
     * Trace: no filters or sorts and not editable gives NONE; filters or sorts and editable gives
     * EDIT_AND_SORT; editable alone gives EDIT; filters or sorts without editability gives SORT,
     * even when only filters exist.
     */
    public HubEditMode getMode() {
        return !hasFilterOrSort() && !this.editable ? HubEditMode.NONE :
                (hasFilterOrSort() && this.editable ? HubEditMode.EDIT_AND_SORT :
                        (this.editable ? HubEditMode.EDIT : HubEditMode.SORT));
    }

    /**
     * No active filters or sorting
     */
    public HubOptions() {
        // Empty lists, an empty ActiveFilters, no active sort, not editable and a zero total, so
        // getMode returns NONE.
        this(kotlin.collections.CollectionsKt.emptyList(), new ActiveFilters(), kotlin.collections.CollectionsKt.emptyList(), null, false, 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof HubOptions) {
            final HubOptions otherTyped = (HubOptions) other;
            // Intrinsics.areEqual treats two nulls as equal. ActiveFilters defines no equals, so
            // the active filters match only when both refer to the same object.
            return Intrinsics.areEqual(availableFilters, otherTyped.availableFilters)
                    && Intrinsics.areEqual(activeFilters, otherTyped.activeFilters)
                    && Intrinsics.areEqual(availableSortings, otherTyped.availableSortings)
                    && Intrinsics.areEqual(activeSort, otherTyped.activeSort)
                    && editable == otherTyped.editable
                    && totalCount == otherTyped.totalCount;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash over the same six fields that equals compares; a null
        // field contributes 0.
        int result = availableFilters != null ? availableFilters.hashCode() : 0;
        result = 31 * result + (activeFilters != null ? activeFilters.hashCode() : 0);
        result = 31 * result + (availableSortings != null ? availableSortings.hashCode() : 0);
        result = 31 * result + (activeSort != null ? activeSort.hashCode() : 0);
        result = 31 * result + (editable ? 1 : 0);
        result = 31 * result + totalCount;
        return result;
    }

    @Override
    public String toString() {
        return "HubOptions(availableFilters=" + availableFilters + ", activeFilters=" + activeFilters
                + ", availableSortings=" + availableSortings + ", activeSort=" + activeSort
                + ", editable=" + editable + ", totalCount=" + totalCount + ")";
    }

}
