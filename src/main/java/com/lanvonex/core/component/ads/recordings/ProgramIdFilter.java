/*
 * RxJava Function used by getRecordingsForProgram: each emitted list is turned into a new list
 * holding only the entries whose program id equals the one fixed at construction, in their
 * original order.
 */
package com.lanvonex.core.component.ads.recordings;

import com.lanvonex.core.model.LocalRecordingInfo;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// Keeps only the recordings that belong to the given program.
final class ProgramIdFilter<T, R> implements Function {
    final long programId;

    @Override
    public Object apply(Object value) {
        // Unchecked casts: the input must be a List of LocalRecordingInfo, or a ClassCastException
        // is thrown while filtering.
        return this.filterByProgramId((List)value);
    }

    public final List filterByProgramId(List localRecordingInfoList) {
        // A null list fails here instead of yielding an empty result.
        Intrinsics.checkParameterIsNotNull(localRecordingInfoList, "localRecordingInfoList");
        Iterable recordings = (Iterable)localRecordingInfoList;
        Collection matching = (Collection)(new ArrayList());
        Iterator iterator = recordings.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            LocalRecordingInfo info = (LocalRecordingInfo)element;
            boolean sameProgram;
            // Exact long equality; no match gives an empty list, never null.
            if(info.getProgramId() == this.programId) {
                sameProgram = true;
            } else {
                sameProgram = false;
            }

            if(sameProgram) {
                matching.add(element);
            }
        }

        return (List)matching;
    }

    ProgramIdFilter(long programId) {
        this.programId = programId;
    }
}
