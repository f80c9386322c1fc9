/*
 * Holds a tab list and the selected index, with value equality so that a presenter can skip
 * rendering a state that has not changed.
 */
package com.lanvonex.core.component.hub.subnavigation;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SubNavigationTabsState<T> {
    /**
     * The constructor keeps the list it is given, so later changes to that list show through this
     * state.
     */
    private final List<T> subNavigationTabs;
    /**
     * The presenters use -1 for no selection.
     */
    private final int selectedIndex;

    public SubNavigationTabsState(List<? extends T> subNavigationTabs, int selectedIndex) {
        this.subNavigationTabs = (List<T>) subNavigationTabs;
        this.selectedIndex = selectedIndex;
    }

    public final List<T> getSubNavigationTabs() {
        return subNavigationTabs;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof SubNavigationTabsState)) {
            return false;
        }

        SubNavigationTabsState other = (SubNavigationTabsState) o;

        // List equality compares element by element, so two separately built lists of equal tabs
        // match. A null list equals only another null list.
        return Intrinsics.areEqual(subNavigationTabs, other.subNavigationTabs)
                && selectedIndex == other.selectedIndex;
    }

    @Override
    public int hashCode() {
        int result = subNavigationTabs != null ? subNavigationTabs.hashCode() : 0;
        // The hash follows the fields used by equals. For example, an empty list (hash 1) with
        // index -1 gives 31 * 1 - 1 = 30.
        result = 31 * result + selectedIndex;
        return result;
    }

    @Override
    public String toString() {
        return "SubNavigationTabsState(subNavigationTabs=" + subNavigationTabs + ", selectedIndex=" + selectedIndex + ")";
    }
}
