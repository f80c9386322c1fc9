/*
 * Combines the pending and recent recording responses into one new list for Single.zip in
 * LocalRecordingRepository. Pending entries are kept when their end time is still in the future
 * and their program id is positive; completed entries are kept when their status code is 0 and
 * their program id is positive. Pending entries come first, and each group keeps its response
 * order.
 */
package com.lanvonex.core.component.ads.recordings;

import com.lanvonex.core.model.LocalRecordingInfo;
import com.lanvonex.core.service.response.LocalRecordingsResponse;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// Joins the matching pending recordings with the successfully completed ones.
final class PendingCompletedMerger<T1, T2, R> implements BiFunction<LocalRecordingsResponse, LocalRecordingsResponse, List<? extends LocalRecordingInfo>> {

    /**
     * The class has no fields, so one shared instance serves every zip.
     */
    public static final PendingCompletedMerger instance = new PendingCompletedMerger();

    @Override
    public final ArrayList<LocalRecordingInfo> apply(LocalRecordingsResponse pending, LocalRecordingsResponse completed) {
        // Null responses fail here before any list is read.
        Intrinsics.checkParameterIsNotNull(pending, "pending");
        Intrinsics.checkParameterIsNotNull(completed, "completed");
        ArrayList merged = new ArrayList();
        List recordings = pending.getLocalRecordings();
        Intrinsics.checkExpressionValueIsNotNull(recordings, "pending.localRecordings");
        Iterable source = (Iterable)recordings;
        Collection filtered = (Collection)(new ArrayList());
        Iterator iterator = source.iterator();

        LocalRecordingInfo info;
        boolean matches;
        while(iterator.hasNext()) {
            Object element = iterator.next();
            info = (LocalRecordingInfo)element;
            Intrinsics.checkExpressionValueIsNotNull(info, "it");
            org.joda.time.DateTime endDateTime = info.getEndDateTime();
            Intrinsics.checkExpressionValueIsNotNull(endDateTime, "it.endDateTime");
            // isAfterNow compares against the clock at merge time; for example, a pending entry
            // ending in ten minutes with program id 42 is kept, while one that ended a minute ago,
            // or has program id 0, is dropped.
            if(endDateTime.isAfterNow() && info.getProgramId() > 0L) {
                matches = true;
            } else {
                matches = false;
            }

            if(matches) {
                filtered.add(element);
            }
        }

        merged.addAll((Collection)((List)filtered));
        recordings = completed.getLocalRecordings();
        Intrinsics.checkExpressionValueIsNotNull(recordings, "completed.localRecordings");
        source = (Iterable)recordings;
        filtered = (Collection)(new ArrayList());
        iterator = source.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            info = (LocalRecordingInfo)element;
            Intrinsics.checkExpressionValueIsNotNull(info, "it");
            // For example, completed entries with status codes 0, 0, 2 and program ids 5, 0, 7
            // leave only the first.
            if(info.getStatusCode() == 0 && info.getProgramId() > 0L) {
                matches = true;
            } else {
                matches = false;
            }

            if(matches) {
                filtered.add(element);
            }
        }

        // No duplicate check: an entry present in both responses appears twice.
        merged.addAll((Collection)((List)filtered));
        return merged;
    }

}
