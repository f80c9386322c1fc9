/*
 * Immutable value holder for one hub screen: its content id, the list of hub items, the vertical
 * view state, a sub-navigation id and two display flags. The constructors only store values and
 * the getters return them. equals, hashCode and toString cover all six fields in the same order,
 * in the way a Kotlin data class does.
 */
package com.lanvonex.core.component.hub;

import com.lanvonex.core.component.hub.verticalview.VerticalViewState;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HubPage {
    private final String contentId;
    private final boolean displayEmptyState;
    private final List<HubItem> hubViewStates;
    private final boolean numberOfRecordingsEnabled;
    private final String subNavigationPublicId;
    private final VerticalViewState verticalViewState;

    /**
     * The unchecked cast lets a list of any HubItem subtype be stored as List<HubItem>. The
     * reference is kept as passed, not copied, so later changes made by the caller show through
     * the getter, equals and hashCode.
     */
    public HubPage(String contentId, List<? extends HubItem> hubViewStates, VerticalViewState verticalViewState, String subNavigationPublicId, boolean displayEmptyState, boolean numberOfRecordingsEnabled) {
        this.contentId = contentId;
        this.hubViewStates = (List<HubItem>) hubViewStates;
        this.verticalViewState = verticalViewState;
        this.subNavigationPublicId = subNavigationPublicId;
        this.displayEmptyState = displayEmptyState;
        this.numberOfRecordingsEnabled = numberOfRecordingsEnabled;
    }

    // bit 32 of the mask means numberOfRecordingsEnabled takes its default (false)
    public HubPage(String contentId, List list, VerticalViewState verticalViewState, String subNavigationPublicId, boolean displayEmptyState, boolean numberOfRecordingsEnabled, int defaultsMask) {
        // Only bit 32 is tested and any other bits have no effect. A mask of 33 forces false just
        // as 32 does, while a mask of 1 keeps the passed value.
        this(contentId, list, verticalViewState, subNavigationPublicId, displayEmptyState, (defaultsMask & 32) != 0 ? false : numberOfRecordingsEnabled);
    }

    public final String getContentId() {
        return this.contentId;
    }

    public final List<HubItem> getHubViewStates() {
        return this.hubViewStates;
    }

    public final VerticalViewState getVerticalViewState() {
        return this.verticalViewState;
    }

    public final String getSubNavigationPublicId() {
        return this.subNavigationPublicId;
    }

    public final boolean getDisplayEmptyState() {
        return this.displayEmptyState;
    }

    public final boolean getNumberOfRecordingsEnabled() {
        return this.numberOfRecordingsEnabled;
    }

    /**
     * Two pages are equal only when all six fields match. Intrinsics.areEqual treats two nulls as
     * equal and does not throw on a null field, so pages with null ids, list or view state can
     * still be compared.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HubPage) {
                HubPage hubPage = (HubPage) obj;
                if (Intrinsics.areEqual(this.contentId, hubPage.contentId) && Intrinsics.areEqual(this.hubViewStates, hubPage.hubViewStates) && Intrinsics.areEqual(this.verticalViewState, hubPage.verticalViewState) && Intrinsics.areEqual(this.subNavigationPublicId, hubPage.subNavigationPublicId)) {
                    if (this.displayEmptyState == hubPage.displayEmptyState) {
                        if (this.numberOfRecordingsEnabled == hubPage.numberOfRecordingsEnabled) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Fields are folded in declaration order with the multiplier 31, a null field counting 0 and
     * each true flag 1. For example, with every nullable field null, displayEmptyState true and
     * numberOfRecordingsEnabled false, the steps give 0, then (0+1)*31 = 31, then 31+0 = 31.
     */
    public int hashCode() {
        int i = 0;
        String str = this.contentId;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        List list = this.hubViewStates;
        hashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        VerticalViewState verticalViewState = this.verticalViewState;
        hashCode = (hashCode + (verticalViewState != null ? verticalViewState.hashCode() : 0)) * 31;
        String str2 = this.subNavigationPublicId;
        if (str2 != null) {
            i = str2.hashCode();
        }
        hashCode = (hashCode + i) * 31;
        i = this.displayEmptyState ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        hashCode += i;
        hashCode *= 31;
        i = this.numberOfRecordingsEnabled ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        return hashCode + i;
    }

    /**
     * Prints every field by name in declaration order; the list and view state appear through
     * their own toString.
     */
    public String toString() {
        return "HubPage(contentId=" + this.contentId + ", hubViewStates=" + this.hubViewStates + ", verticalViewState=" + this.verticalViewState + ", subNavigationPublicId=" + this.subNavigationPublicId + ", displayEmptyState=" + this.displayEmptyState + ", numberOfRecordingsEnabled=" + this.numberOfRecordingsEnabled + ")";
    }
}
