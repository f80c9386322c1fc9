/*
 * Removes hidden teasers from a cached teaser list while tracking one pending and one last-removed
 * recording id in process-wide state. Each call first tries to take the last removed teaser back
 * out of the removed list. If nothing was taken out, it moves the teaser matching the pending id
 * into the removed list. It then strips from the cached list every teaser matching an entry of the
 * removed list. Both lists are mutated in place.
 */
package com.lanvonex.core.component.hub.collection;

import com.lanvonex.core.component.hub.teaser2.TeaserViewState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RemovalTeaserFilter {
    /**
     * Property metadata for the lazily held state, indexed by getState.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemovalTeaserFilter.class), "model", "getModel()Lcom/lanvonex/core/component/hub/teaser/collection/RemovalTeaserRecordingItemState;"))};
    /**
     * The lazy value resolves to the singleton, so every filter instance reads and writes the same
     * two ids.
     */
    private final Lazy<RemovedTeaserState> stateHolder = LazyKt.lazy(() -> RemovedTeaserState.INSTANCE);

    private final RemovedTeaserState getState() {
        Lazy<RemovedTeaserState> lazy = this.stateHolder;
        KProperty property = delegatedProperties[0];
        return (RemovedTeaserState) lazy.getValue();
    }

    private final String getPendingRemovalId() {
        return getState().getPendingRemovalId();
    }

    private final String getLastRemovedId() {
        return getState().getLastRemovedId();
    }

    private final void clearPendingRemovalId() {
        getState().setPendingRemovalId("");
    }

    private final void clearLastRemovedId() {
        getState().setLastRemovedId("");
    }

    /**
     * For example, take a cached list of A (hide flag set, id "a") and B, a pending id "a", no
     * last removed id, and an empty removed list. Nothing is restored, A is moved to the removed
     * list and both ids are cleared, then A is dropped, returning [B].
     */
    public final List<TeaserViewState<?>> filterRemovedTeasers(List<TeaserViewState<?>> list, List<TeaserViewState<?>> list2) {
        Intrinsics.checkParameterIsNotNull(list, "cachedTeaserViewStateList");
        Intrinsics.checkParameterIsNotNull(list2, "cachedRemovedTeaserViewStateList");
        // The pending move is skipped whenever a restore happened, so a single call either
        // restores or moves a teaser, never both.
        if (!removeLastRemoved(list2)) {
            Iterator<TeaserViewState<?>> it = list.iterator();
            TeaserViewState<?> next;
            while (true) {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
                // Only the first matching teaser is moved, even if several share the pending id.
                if (isTeaserForRecording(next, getPendingRemovalId())) {
                    break;
                }
            }
            TeaserViewState<?> teaserViewState = next;
            if (teaserViewState != null) {
                list2.add(teaserViewState);
                // Moving a pending teaser clears the last removed id, so the next call will not
                // restore it, and clears the pending id, so it is moved only once.
                clearLastRemovedId();
                clearPendingRemovalId();
            }
        }
        // Drops every cached teaser that matches one of the removed teasers
        if (!list2.isEmpty()) {
            Iterable<TeaserViewState<?>> iterable = list2;
            Collection<Boolean> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (TeaserViewState<?> teaserViewState2 : iterable) {
                // removeAll mutates the caller's cached list directly. The returned list is that
                // same mutated object.
                arrayList.add(CollectionsKt.removeAll(list, (TeaserViewState<?> it) -> isTeaserForRecording(it, teaserViewState2.getHubItemViewState().getId())));
            }
            arrayList = (List) arrayList;
        }
        return list;
    }

    private final boolean removeLastRemoved(List<TeaserViewState<?>> list) {
        boolean z = true;
        // A blank last removed id means there is nothing to restore.
        if (getLastRemovedId().length() <= 0) {
            z = false;
        }
        if (z) {
            if (!list.isEmpty()) {
                Iterable<TeaserViewState<?>> iterable = list;
                Collection<Unit> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (TeaserViewState<?> teaserViewState : iterable) {
                    if (isTeaserForRecording(teaserViewState, getLastRemovedId())) {
                        // Removing during the for-each loop is followed immediately by a return,
                        // so the iterator is never advanced after the list changes.
                        list.remove(teaserViewState);
                        // Clearing the pending id stops a later call from moving the same teaser
                        // out again.
                        clearPendingRemovalId();
                        return true;
                    }
                    arrayList.add(Unit.INSTANCE);
                }
                arrayList = (List) arrayList;
            }
        }
        return false;
    }

    /**
     * Only teasers flagged hide-unless-recording can match. Any other teaser is never moved or
     * dropped, even when its id is equal.
     */
    private final boolean isTeaserForRecording(TeaserViewState<?> teaserViewState, String str) {
        return teaserViewState.getHideUnlessRecording() && Intrinsics.areEqual((Object) teaserViewState.getHubItemViewState().getId(), (Object) str);
    }
}
